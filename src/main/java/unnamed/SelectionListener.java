/*
 * Connects a PopMenu to an OnPickListener: the menu asks isItemSelected to mark the current entry
 * and calls onItemSelected with the entry the user picks.
 */
package unnamed;

import com.caldazo.walkr.popup.PopMenu;

/**
 * Menu listener of the integer-keyed single-choice popups: kind 3 PopDarkMode, 4 PopShape and
 * 5 PopSize, which all behave alike. The entry whose key equals selected starts selected, and a
 * picked entry's key goes to onPickListener.
 */
public final class SelectionListener implements MenuItemListener {
    public final int selected;
    public final int kind;
    public final OnPickListener onPickListener;

    public SelectionListener(int selected, int kind, OnPickListener onPickListener) {
        this.selected = selected;
        this.kind = kind;
        this.onPickListener = onPickListener;
    }

    @Override
    public final boolean isItemSelected(MenuEntry entry, PopMenu menu) {
        return Checks.areEqual(entry.key, selected);
    }

    @Override
    public final void onItemSelected(MenuEntry entry, PopMenu menu) {
        // Keys must be Integer: any other type throws ClassCastException, and a null key throws on
        // unboxing.
        onPickListener.onPick((Integer) entry.key);
    }
}
