/*
 * Runs an entry slide for a sheet panel once its size is known: it waits for a layout change, then
 * animates the panel up from below.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.caldazo.walkr.sheet.SheetBase;

/**
 * First layout of a sheet's panel: the panel slides up from below its own height into place
 * over 300 ms, then the listener removes itself.
 */
public final class SheetLayoutListener implements View.OnLayoutChangeListener {
    public final SheetBase sheet;
    public final View panel;

    public SheetLayoutListener(SheetBase sheet, View panel) {
        this.sheet = sheet;
        this.panel = panel;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means only the first layout change starts the slide; a later one
        // would otherwise snap the panel down again and replay it.
        panel.removeOnLayoutChangeListener(this);
        // getHeight is valid here because layout has run; shifting by the full height moves the
        // panel's top edge to where its bottom edge was.
        panel.setTranslationY(panel.getHeight());
        panel.animate().translationY(0.0f).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
    }
}
