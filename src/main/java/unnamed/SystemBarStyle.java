/*
 * Keeps the two scrim colours in final fields, so a style never changes after it is built.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The colours of one system bar: its scrim in light mode and in dark mode, fixed at construction.
 */
public final class SystemBarStyle {

    public final int lightScrim;
    public final int darkScrim;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
