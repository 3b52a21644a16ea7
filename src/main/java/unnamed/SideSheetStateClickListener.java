/*
 * Click handler that passes its fixed state value to the side sheet behavior's w method and always
 * reports the click as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateClickListener implements ClickHandler {
  public final SideSheetBehavior behavior;
  public final int state;

  public SideSheetStateClickListener(SideSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public final boolean handleClick(View view) {
    int i = SideSheetBehavior.C;
    behavior.w(state);
    return true;
  }
}
