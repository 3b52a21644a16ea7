/*
 * Resolves one swatch view on demand: invoke maps index to a view id through a fixed table and
 * looks it up on the popup.
 */
package unnamed;

import com.caldazo.walkr.R;
import com.caldazo.walkr.popup.PopThemeColor;

import kotlin.jvm.functions.Function0;

/**
 * Looks up one of PopThemeColor's six swatches (0 green, 1 blue, 2 yellow, 3 orange, 4 purple,
 * 5 red) for its LazyView.
 */
public final class ThemeColorClick implements Function0 {
    /**
     * The table order has to match the indices the callers use; an index outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] SWATCH_IDS = {R.id.theme_green, R.id.theme_blue, R.id.theme_yellow,
            R.id.theme_orange, R.id.theme_purple, R.id.theme_red};
    public final PopThemeColor popup;
    public final int index;

    public ThemeColorClick(PopThemeColor popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // A fresh lookup on every call; any caching is left to the caller.
        return popup.findViewById(SWATCH_IDS[index]);
    }
}
