package unnamed;

import android.os.Build;

/**
 * Read once at class initialization; SDK_INT does not change while the process runs.
 */
public abstract class ApiLevels {

  /** True on API 28 and newer. */
  public static final boolean isApi28OrNewer = Build.VERSION.SDK_INT >= 28;
}
