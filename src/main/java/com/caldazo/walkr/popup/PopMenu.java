/*
 * List popup. onInflated takes the recycler view, header and footer from the pop_menu layout and
 * binds one shared adapter with a vertical linear layout. It attaches an ItemTouchHelper only in
 * MANAGE mode, and finally asks the subclass to populateItems through a dispatcher. selectItem
 * updates selectedValues according to the selection mode and pushes the list to every inner
 * listener. Subclasses supply the items and the item listener, and may change the mode, which
 * defaults to CLICK.
 */
package com.caldazo.walkr.popup;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldazo.walkr.R;
import com.caldazo.walkr.view.WRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActionDispatcher;
import unnamed.Checks;
import unnamed.DelayedMenuTask;
import unnamed.ItemCallback;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;
import unnamed.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;

public abstract class PopMenu extends PopBase {

    public FrameLayout popFooter;
    public FrameLayout popHeader;
    public WRecyclerView popRecyclerView;
    /**
     * Replaceable through setSelectedValues; inner listeners always receive this list itself, not
     * a copy.
     */
    public ArrayList selectedValues = new ArrayList();
    public final ArrayList innerListeners = new ArrayList();
    /**
     * Returned by getMaxCount, which subclasses may override instead of this field.
     */
    public final int maxCount = 8;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(2);

    public PopMenu(Context context) {
        super(context);
        context.getClass();
    }

    public final ArrayList<Function1> getInnerListeners() {
        return this.innerListeners;
    }

    public abstract MenuItemListener getListener();

    @Override
    public int getLayoutId() {
        return R.layout.pop_menu;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * The three view getters throw through Checks until onInflated has set their fields, so they
     * work only after show() has inflated the layout.
     */
    public final FrameLayout getPopFooter() {
        FrameLayout frameLayout = this.popFooter;
        if (frameLayout != null) {
            return frameLayout;
        }
        Checks.throwUninitialized("popFooter");
        throw null;
    }

    public final FrameLayout getPopHeader() {
        FrameLayout frameLayout = this.popHeader;
        if (frameLayout != null) {
            return frameLayout;
        }
        Checks.throwUninitialized("popHeader");
        throw null;
    }

    public final WRecyclerView getPopRecyclerView() {
        WRecyclerView wRecyclerView = this.popRecyclerView;
        if (wRecyclerView != null) {
            return wRecyclerView;
        }
        Checks.throwUninitialized("popRecyclerView");
        throw null;
    }

    public final ArrayList<MenuEntry> getSelectedValues() {
        return this.selectedValues;
    }

    public MenuMode getSelectionMode() {
        return MenuMode.CLICK;
    }

    public abstract void populateItems(ActionDispatcher actionDispatcher);

    /**
     * In SELECT_MUL mode, picking an equal entry a second time removes it; for example, picking A,
     * then B, then A leaves [B]. Every other mode, CLICK included, replaces the list, so picking A
     * then B leaves [B]. Inner listeners are then called in the order they were added.
     */
    public final void selectItem(MenuEntry menuEntry) {
        if (getSelectionMode() == MenuMode.SELECT_MUL) {
            if (this.selectedValues.contains(menuEntry)) {
                this.selectedValues.remove(menuEntry);
            } else {
                this.selectedValues.add(menuEntry);
            }
        } else {
            this.selectedValues.clear();
            this.selectedValues.add(menuEntry);
        }
        Iterator iterator = this.innerListeners.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object listener = iterator.next();
            listener.getClass();
            ((Function1) listener).invoke(this.selectedValues);
        }
    }

    public final void setPopFooter(FrameLayout frameLayout) {
        frameLayout.getClass();
        this.popFooter = frameLayout;
    }

    public final void setPopHeader(FrameLayout frameLayout) {
        frameLayout.getClass();
        this.popHeader = frameLayout;
    }

    public final void setPopRecyclerView(WRecyclerView wRecyclerView) {
        wRecyclerView.getClass();
        this.popRecyclerView = wRecyclerView;
    }

    public final void setSelectedValues(ArrayList<MenuEntry> arrayList) {
        arrayList.getClass();
        this.selectedValues = arrayList;
    }

    @Override
    public final void onInflated() {
        setPopRecyclerView((WRecyclerView) findViewById(R.id.pop_recycler_view));
        setPopHeader((FrameLayout) findViewById(R.id.pop_header));
        setPopFooter((FrameLayout) findViewById(R.id.pop_footer));
        getPopRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getPopRecyclerView().setAdapter(this.adapter);
        if (getSelectionMode() == MenuMode.MANAGE) {
            // Attach a drag/swipe touch helper to the list
            ItemCallback itemCallback = new ItemCallback(this.adapter, new DelayedMenuTask(0, this));
            new ItemTouchHelper(itemCallback).attachToRecyclerView(getPopRecyclerView());
        }
        // Re-reads the header and footer through their checked getters before the subclass fills
        // the list.
        getPopHeader().getClass();
        getPopFooter().getClass();
        // Runs last, once the adapter and any touch helper are attached.
        populateItems(new ActionDispatcher(2, this));
    }
}
