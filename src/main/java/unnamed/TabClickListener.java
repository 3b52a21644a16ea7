/*
 * An empty click handler, created with a kind for each tab card layout.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of the home tab cards (kind 4: HomeTabColorLayout, 5: HomeTabGrayLayout). It
 * captures nothing: it only makes the card clickable, so a tap on the card does not fall through
 * to the views below it.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int kind;

    public TabClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Consuming the click is all it does; work added here would run for both card kinds unless it
     * checks kind.
     */
    @Override
    public void onClick(View view) {
    }
}
