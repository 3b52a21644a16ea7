/*
 * Single-choice popup, built on PopMenu's list popup, that offers circle and round-rectangle
 * entries for a widget's shape.
 */
package com.caldazo.walkr.popup;

import android.content.Context;

import com.caldazo.walkr.R;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;
import unnamed.OnPickListener;
import unnamed.SelectionListener;

public final class PopShape extends PopMenu {
    public final SelectionListener listener;

    /**
     * The current value and the pick callback go into one SelectionListener with code 4, which
     * getListener returns.
     */
    public PopShape(Context context, int current, OnPickListener onPickListener) {
        super(context);
        int selected = current;
        this.listener = new SelectionListener(selected, 4, onPickListener);
    }

    @Override
    public MenuItemListener getListener() {
        return this.listener;
    }

    @Override
    public final MenuMode getSelectionMode() {
        return MenuMode.SELECT_SINGLE;
    }

    /**
     * Builds the entries in display order, with circle keyed 0 and round rectangle keyed 1, and
     * hands the list to the dispatcher that PopMenu passes in from onInflated.
     */
    @Override
    public final void populateItems(ActionDispatcher actionDispatcher) {
        ArrayList items = new ArrayList<>();
        items.add(new MenuEntry(Integer.valueOf(0), null,
                getContext().getString(R.string.widget_shape_circle), 957));
        items.add(new MenuEntry(Integer.valueOf(1), null,
                getContext().getString(R.string.widget_shape_round_rect), 957));
        actionDispatcher.invoke(items);
    }
}
