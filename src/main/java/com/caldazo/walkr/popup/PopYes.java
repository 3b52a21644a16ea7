/*
 * Builds a single-choice menu offering yes and no, labelled from string resources. populateItems
 * passes both entries to the dispatcher in one list, and getListener returns null.
 */
package com.caldazo.walkr.popup;

import com.caldazo.walkr.R;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;

public final class PopYes extends PopMenu {
    @Override
    public final MenuMode getSelectionMode() {
        return MenuMode.SELECT_SINGLE;
    }

    @Override
    public MenuItemListener getListener() {
        return null;
    }

    @Override
    public final void populateItems(ActionDispatcher dispatcher) {
        ArrayList<MenuEntry> entries = new ArrayList<>();
        // The first argument is the value the entry stands for, here the Boolean true, with false
        // for the "no" entry below.
        entries.add(new MenuEntry(true, null,
                getContext().getString(R.string.yes), 957));

        entries.add(new MenuEntry(false, null,
                getContext().getString(R.string.no), 957));

        dispatcher.invoke(entries);
    }

    protected PopYes() {
        super(null);
    }
}
