/*
 * HomeTest calls resetFilter before starting any screen, so each test begins with the same
 * overlay, on-flag and theme, whatever an earlier test changed.
 */
package com.caldazo.dark;

import unnamed.FilterController;
import unnamed.ThemeRegistry;

/** Robolectric keeps static state between tests of one run; a process start has none. */
public final class FreshProcess {
    private FreshProcess() {
    }

    /** No overlay, the filter off, the default theme: the state a new process starts with. */
    public static void resetFilter() {
        FilterController.floatView = null;
        ThemeRegistry.enabled = false;
        ThemeRegistry.selectTheme("nature");
    }
}
