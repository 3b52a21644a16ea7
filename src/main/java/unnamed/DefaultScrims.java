/*
 * Constant ARGB colours for navigation bar scrims, built once with Color.argb.
 */
package unnamed;

import android.graphics.Color;

/**
 * Default navigation bar scrims: LIGHT for light mode, DARK for dark mode.
 */
public final class DefaultScrims {
    public static final int LIGHT = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int DARK = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    /**
     * Constants only; there are no instances.
     */
    private DefaultScrims() {
    }
}
