/*
 * Stateless function object that reports whether a Resources object's configuration is in night
 * mode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * INSTANCE: (Resources) -> Boolean, true when the resources are in night (dark) mode.
 */
public final class DarkModeDetector implements Function1 {
    public static final DarkModeDetector INSTANCE = new DarkModeDetector();

    @Override
    public Object invoke(Object resources) {
        // Masking uiMode keeps only the night bits, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED give false.
        return (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
