/*
 * Animates an extended floating action button between its current size and the size described by
 * sizeSpec, either extending or collapsing. createAnimator takes the motion spec and points its
 * width, height, padding and label opacity tracks from the button's present values to the target
 * values. The start, end and cancel hooks keep the shared tracker, the layout params and the
 * padding in step with the target. isNoOp reports when the change would have no effect.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabChangeSizeAnimator extends AnimatorChangeBase {
  public final FabSize sizeSpec;
  public final ExtendedFloatingActionButton fab;
  public final boolean extending;

  public ExtendedFabChangeSizeAnimator(
      ExtendedFloatingActionButton fab,
      ContentInfoWrapper wrapperBase,
      FabSize sizeSpec,
      boolean extending) {
    super(fab, wrapperBase);
    this.fab = fab;
    this.sizeSpec = sizeSpec;
    this.extending = extending;
  }

  @Override
  public final AnimatorSet createAnimator() {
    // Uses the spec set on this animator if there is one; otherwise it uses the cached default,
    // loading the expand or collapse resource on first use.
    AnimationSpec motionSpec = this.motionSpec;
    if (motionSpec == null) {
      motionSpec = defaultMotionSpec;
      if (motionSpec == null) {
        motionSpec = AnimationSpec.fromResource(context, getMotionSpecId());
        defaultMotionSpec = motionSpec;
      }
    }
    // Every track present in the spec is retargeted from the button's current measure to
    // sizeSpec's and written back; tracks missing from the spec are left as they are.
    if (motionSpec.hasPropertyValues("width")) {
      PropertyValuesHolder[] widthValues = motionSpec.getPropertyValues("width");
      widthValues[0].setFloatValues(fab.getWidth(), sizeSpec.getWidth());
      motionSpec.setPropertyValues("width", widthValues);
    }
    if (motionSpec.hasPropertyValues("height")) {
      PropertyValuesHolder[] heightValues = motionSpec.getPropertyValues("height");
      heightValues[0].setFloatValues(fab.getHeight(), sizeSpec.getHeight());
      motionSpec.setPropertyValues("height", heightValues);
    }
    if (motionSpec.hasPropertyValues("paddingStart")) {
      PropertyValuesHolder[] paddingStartValues = motionSpec.getPropertyValues("paddingStart");
      paddingStartValues[0].setFloatValues(fab.getPaddingStart(), sizeSpec.getPaddingStart());
      motionSpec.setPropertyValues("paddingStart", paddingStartValues);
    }
    if (motionSpec.hasPropertyValues("paddingEnd")) {
      PropertyValuesHolder[] paddingEndValues = motionSpec.getPropertyValues("paddingEnd");
      paddingEndValues[0].setFloatValues(fab.getPaddingEnd(), sizeSpec.getPaddingEnd());
      motionSpec.setPropertyValues("paddingEnd", paddingEndValues);
    }
    if (motionSpec.hasPropertyValues("labelOpacity")) {
      PropertyValuesHolder[] labelOpacityValues = motionSpec.getPropertyValues("labelOpacity");
      // The start opacity is the current text alpha relative to the original text alpha; for
      // example, 128 over 255 gives about 0.5. An original alpha of 0 leaves it at 0, which avoids
      // dividing by zero.
      float startAlphaRatio = 0;
      int startAlpha = Color.alpha(fab.getCurrentOriginalTextColor());
      if (startAlpha != 0) {
        startAlphaRatio = (float) Color.alpha(fab.getCurrentTextColor()) / startAlpha;
      }
      // The label fades fully in when extending and fully out when collapsing.
      float endAlphaRatio = extending ? 1 : 0;
      labelOpacityValues[0].setFloatValues(startAlphaRatio, endAlphaRatio);
      motionSpec.setPropertyValues("labelOpacity", labelOpacityValues);
    }
    return buildAnimator(motionSpec);
  }

  @Override
  public final int getMotionSpecId() {
    return extending
        ? R.animator.mtrl_extended_fab_change_size_expand_motion_spec
        : R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
  }

  @Override
  public final void onAnimationCancel() {
    // Releases the tracker's animator and snaps the layout params to the target size, so a
    // cancelled change still ends at sizeSpec's width and height.
    tracker.animator = null;
    fab.l0 = false;
    fab.setHorizontallyScrolling(false);
    ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    layoutParams.width = sizeSpec.getLayoutParams().width;
    layoutParams.height = sizeSpec.getLayoutParams().height;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    ContentInfoWrapper tracker = this.tracker;
    // Any animation still held by the shared tracker is cancelled before this one is recorded, so
    // two size changes through the same tracker do not run together.
    Animator previous = (Animator) tracker.animator;
    if (previous != null) {
      previous.cancel();
    }
    tracker.animator = animation;
    fab.k0 = extending;
    fab.l0 = true;
    fab.setHorizontallyScrolling(true);
    fab.A();
  }

  @Override
  public final void onAnimationEnd() {
    fab.k0 = extending;
    ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    // When collapsing, the current layout width and height are stored on the button before they
    // are replaced by the target size.
    if (!extending) {
      fab.o0 = layoutParams.width;
      fab.p0 = layoutParams.height;
    }
    layoutParams.width = sizeSpec.getLayoutParams().width;
    layoutParams.height = sizeSpec.getLayoutParams().height;
    if (extending) {
      fab.z(fab.n0);
    } else {
      // Lock the text color to transparent when collapsing.
      if (fab.getText() != null && fab.getText() != "") {
        fab.z(ColorStateList.valueOf(Color.TRANSPARENT));
      }
    }

    // Applies the target start and end padding while keeping the current top and bottom, then
    // requests layout so the new params take effect.
    fab.setPaddingRelative(
        sizeSpec.getPaddingStart(), fab.getPaddingTop(), sizeSpec.getPaddingEnd(), fab.getPaddingBottom());
    fab.requestLayout();

    fab.A();
  }

  @Override
  public final boolean isNoOp() {
    // True when the button's flag, set in onAnimationStart and onAnimationEnd, already equals
    // extending, when there is no icon, or when the text is empty.
    return extending == fab.k0
        || fab.getIcon() == null
        || TextUtils.isEmpty(fab.getText());
  }
}
