/*
 * Overrides only the navigation bar's light style; everything else comes from WindowHelperBase.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class Api26WindowStyle extends WindowHelperBase {
  @Override
  public final void setLightNavigationBar(boolean light) {
    // Going dark clears only the light navigation bar flag; the window flags changed for light
    // are left as they are.
    if (light) {
      Window window = this.window;
      // The light navigation flag takes effect only when the window draws its own bar background
      // and the bar is not translucent, which is why these two flags are set.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
      return;
    }
    clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
  }

  public Api26WindowStyle(Window window, ViewWrapper wrapper) {
    super(window, wrapper);
  }
}
