package unnamed;

import android.view.Window;

public final class EdgeToEdgeWindowHelper extends WindowHelperBase {
  @Override
  public final void setEdgeToEdgeEnabled(boolean enabled) {
    // Disabling clears only UI flag 16; the window flags changed when enabling are left as they
    // are.
    if (enabled) {
      Window window = this.window;
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      setSystemUiFlag(16);
      return;
    }
    clearSystemUiFlag(16);
  }

  public EdgeToEdgeWindowHelper(Window window, ViewWrapper wrapper) {
    super(window, wrapper);
  }
}
