package unnamed;

import android.graphics.Color;

/**
 * Default navigation bar scrims: WIDTH for light mode, HEIGHT for dark mode (read as the width and
 * height of a SizePair).
 */
public final class ThemeSizes {
    public static final int WIDTH = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int HEIGHT = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private ThemeSizes() {
    }
}
