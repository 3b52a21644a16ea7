/*
 * Shows one child, found by contentId, either clipped to collapsedHeight or at its full natural
 * height, and builds animations between the two. onMeasure saves width and height specs for that
 * child and decides whether it needs collapsing at all; setExpanded and both animation builders
 * reuse those specs to measure the child's natural height. ExpandAnimation changes the child's
 * layout height frame by frame and requests a layout each time, so this layout grows or shrinks
 * with it.
 */
package com.caldazo.walkr.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandableLayout extends RelativeLayout {
    private int collapsedHeight;
    private int contentId;
    private long duration;
    private View contentView;
    private int widthSpec;
    private int heightSpec;
    private boolean wrapContent;
    private Animation.AnimationListener animationListener;
    private boolean expanded;
    private boolean measuring;

    private Animation getDownAnimationSet() {
        // Uses the specs saved by the last onMeasure, so a measure pass must have run for this to
        // give the natural height.
        contentView.measure(widthSpec, heightSpec);
        AnimationSet animationSet = new AnimationSet(false);
        // The ExpandAnimation constructor already sets the child's layout height to the start
        // value, here collapsedHeight.
        Animation animation = new ExpandAnimation(contentView, duration, collapsedHeight, contentView.getMeasuredHeight());
        animation.setDuration(100L);
        animation.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(animation);

        // fade in only when the content is fully hidden while collapsed
        if(collapsedHeight == 0) {
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration(150L);
            alpha.setInterpolator(new DecelerateInterpolator());
            // The fade begins 75ms in, after the height has started to open, and lasts 150ms.
            alpha.setStartOffset(75L);
            animationSet.addAnimation(alpha);
        }
        animationSet.setAnimationListener(animationListener);
        return animationSet;
    }

    private Animation getUpAnimationSet() {
        contentView.measure(widthSpec, heightSpec);
        AnimationSet animationSet = new AnimationSet(false);
        Animation animation = new ExpandAnimation(contentView, duration, contentView.getMeasuredHeight(), collapsedHeight);
        animation.setDuration(100L);
        animation.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(animation);

        // Same rule as the down set; without a start offset the fade-out begins together with the
        // shrink.
        if(collapsedHeight == 0) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(150L);
            alpha.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(alpha);
        }
        animationSet.setAnimationListener(animationListener);
        return animationSet;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(contentId);
        // The child starts collapsed: its layout height is forced to collapsedHeight once
        // inflation has found it.
        contentView.getLayoutParams().height = collapsedHeight;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
        // The child's width is this layout's width minus its padding and the child's side margins,
        // keeping the parent's mode; e.g. 400 wide with 16 padding and 8 margin on each side gives
        // 352.
        widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - (this.getPaddingLeft() + this.getPaddingRight() + params.leftMargin + params.rightMargin), MeasureSpec.getMode(widthMeasureSpec));
        // Height is UNSPECIFIED so the child reports its natural height, not one limited by this
        // layout.
        heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
        // Checked while collapsed, or while the content was last found to fit, so a change in
        // content size can move it between the two cases.
        if(!measuring && (!expanded || wrapContent)) {
            contentView.measure(widthSpec, heightSpec);
            // content that fits into the collapsed height is simply wrapped
            if(contentView.getMeasuredHeight() <= collapsedHeight) {
                wrapContent = true;
                // This layout is then measured with the unconstrained spec too.
                contentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                heightMeasureSpec = heightSpec;
            } else {
                // Taller content is clipped; e.g. collapsedHeight 120 with content measuring 300
                // stays at 120 until expanded.
                wrapContent = false;
                contentView.getLayoutParams().height = collapsedHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if(expanded) {
            contentView.measure(widthSpec, heightSpec);
            // Expanding pins the height to the natural height measured at this moment, not to
            // WRAP_CONTENT.
            contentView.getLayoutParams().height = contentView.getMeasuredHeight();
        } else {
            contentView.getLayoutParams().height = collapsedHeight;
        }
    }

    protected ExpandableLayout() {
        super(null);
    }

    private class ExpandAnimation extends Animation {
        private ViewGroup.LayoutParams layoutParams;
        private boolean started = false;
        private AnimationListener listener;
        private boolean ended = false;
        private int endHeight = 0;
        private int startHeight = 0;
        private View view;

        public ExpandAnimation(View v, long duration, int startHeight, int endHeight) {
            this.setDuration(duration);
            view = v;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            layoutParams = view .getLayoutParams();
            layoutParams.height = startHeight;
        }

        public void setAnimationListener(AnimationListener listener) {
            this.listener = listener;
        }

        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // Start and end are reported by this class itself, each once, at interpolated times
            // exactly 0 and 1; heights only change after time 0 has been seen.
            if (interpolatedTime == 0.0 && !started) {
                started = true;
                if(listener != null) {
                    listener.onAnimationStart(this);
                }
            }
            if (started && !ended) {
                // Linear in interpolated time; e.g. from 120 to 300 at time 0.5 gives 120 + 90 =
                // 210.
                layoutParams.height = startHeight + (int) ((endHeight - startHeight) * interpolatedTime);
                // A new layout pass is needed for the changed height to take effect and for
                // surrounding views to move with it.
                view.requestLayout();
            }
            if(interpolatedTime == 1.0 && !ended) {
                ended = true;
                if(listener != null) {
                    listener.onAnimationEnd(this);
                }
            }
        }
    }

}
