/*
 * A vertical picker list built on WRecyclerView. setData installs a PickerAdapter with one empty
 * padding row above and one below the values, plus one row per value that carries the value's
 * index, then attaches the scroll listener. Row height is itemSize: it comes either from setData
 * or, when that is 0, from onLayout, which divides the view height among the visible rows.
 * selectItem scrolls and notifies every registered listener only once itemSize is positive. Before
 * that, it only records the index in pendingPosition.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Checks;
import unnamed.MenuWrapper;
import unnamed.NumberPickerValueListener;
import unnamed.PickerAdapter;
import unnamed.PickerData;
import unnamed.RunnableTask;
import unnamed.ScrollListener;
import unnamed.ViewHolderBase;

public final class NumberPickerView extends WRecyclerView {

    public PickerAdapter adapter;
    /**
     * Rows shown on each side of the middle row, so the list shows visibleRange*2+1 rows in all.
     * setData overrides it to 1.
     */
    public int visibleRange = 2;
    public int itemSize;
    public final ArrayList<NumberPickerValueListener> listeners = new ArrayList<>();
    /**
     * -1 means nothing is pending. selectItem sets it while itemSize is still 0 and resets it to
     * -1 after a selection that goes through.
     */
    public int pendingPosition = -1;
    /**
     * Stays -1 until selectItem goes through or setSelectPosition is called.
     */
    public int selectPosition = -1;
    public final ScrollListener scrollListener = new ScrollListener(1, this);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public NumberPickerView(Context context, AttributeSet attrs, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final int getItemSize() {
        return itemSize;
    }

    public final int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The itemSize == 0 test stops later layouts from recomputing the size, and a positive
        // itemSize from setData skips this block entirely. Example: height 500 with visibleRange 2
        // gives 500 / 5 = 100 px per row. Integer division drops any remainder.
        if (getWidth() > 0 && itemSize == 0) {
            itemSize = getHeight() / (visibleRange * 2 + 1);

            Iterator<NumberPickerValueListener> it = listeners.iterator();
            while (it.hasNext()) {
                NumberPickerValueListener selectionListener = it.next();
                ViewHolderBase viewHolder = selectionListener.holder;
                // Each listener's row is resized to the new itemSize as its height.
                ViewGroup.LayoutParams layoutParams = viewHolder.getItemView().getLayoutParams();
                layoutParams.height = itemSize;
                viewHolder.getItemView().setLayoutParams(layoutParams);
            }
            // Posted so that it runs after this layout pass has returned and the listeners' rows
            // carry their new height.
            post(new RunnableTask(17, this));
        }
    }

    /**
     * Replaces the adapter and its contents, and forces one visible row on each side. When itemSize is
     * positive, the onLayout size computation is skipped.
     */
    public final void setData(PickerData data, int itemSize) {
        // Always one padding row per side here, which gives three visible rows whatever
        // visibleRange held before.
        this.visibleRange = 1;
        this.itemSize = itemSize;
        this.adapter = new PickerAdapter(data);
        ArrayList topRows = new ArrayList();
        ArrayList bottomRows = new ArrayList();
        // The padding rows have no payload. Per WRecyclerView's row order, top rows come ahead of
        // the values, so value i sits at adapter position i + 1.
        topRows.add(new MenuWrapper(1000, null, this, 8));
        bottomRows.add(new MenuWrapper(1000, null, this, 8));
        PickerAdapter pickerAdapter = this.adapter;
        if (pickerAdapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        pickerAdapter.topItems.clear();
        pickerAdapter.topItems.addAll(topRows);
        pickerAdapter.refresh();

        PickerAdapter pickerAdapter2 = this.adapter;
        if (pickerAdapter2 == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        pickerAdapter2.bottomItems.clear();
        pickerAdapter2.bottomItems.addAll(bottomRows);
        pickerAdapter2.refresh();

        ArrayList<MenuWrapper> rows = new ArrayList<>();
        // Each row's payload is its index 0..size-1, not the value itself. An empty value list
        // leaves only the two padding rows.
        int size = data.values.size();
        for (int i2 = 0; i2 < size; i2++) {
            rows.add(new MenuWrapper(1000, Integer.valueOf(i2), this, 8));
        }
        // Each call installs a new vertical, non-reversed layout manager. selectItem casts to
        // LinearLayoutManager and relies on this.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        PickerAdapter pickerAdapter3 = this.adapter;
        if (pickerAdapter3 == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        setAdapter(pickerAdapter3);

        PickerAdapter pickerAdapter4 = this.adapter;
        if (pickerAdapter4 == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // The value rows go in after setAdapter, and refresh runs again so the attached adapter
        // shows them.
        pickerAdapter4.items = rows;
        pickerAdapter4.refresh();

        addOnScrollListener(this.scrollListener);
    }

    public final void selectItem(int i) {
        // Scrolling waits until the row height is known. Before that, the latest call wins through
        // pendingPosition, and an earlier pending index is overwritten.
        if (this.itemSize > 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(i, 0);
            this.selectPosition = i;
            Iterator<NumberPickerValueListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().select(i);
            }
            this.pendingPosition = -1;
            return;
        }
        this.pendingPosition = i;
    }

    public final void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public final void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
