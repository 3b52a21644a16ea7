package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import model.ItemModel;
import unnamed.BoundHolder;
import unnamed.AdapterBase;
import unnamed.MenuWrapper;

/**
 * RecyclerView that unbinds its adapter's tracked holders when it leaves the window.
 */
public class WRecyclerView extends RecyclerView {
    public WRecyclerView(Context context) {
        super(context);
    }

    public WRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            // Assumes every adapter set here is an AdapterBase; any other type throws
            // ClassCastException.
            AdapterBase holderAdapter = (AdapterBase) adapter;
            HashSet<BoundHolder> hashSet = holderAdapter.holders;
            Iterator<BoundHolder> it = hashSet.iterator();
            while (it.hasNext()) {
                it.next().binding.unbind();
            }
            // Cleared so the same holders are not unbound again on a later detach.
            hashSet.clear();
        }
    }

    /**
     * Adapter of ItemModel rows, kept as AdapterBase keeps its rows (a MenuWrapper of the item's
     * type, with the item as payload): rows added one by one stay ahead of the data that setData
     * replaces, footers stay after it.
     */
    public abstract static class Adapter extends AdapterBase {
        public final ItemModel getItem(int position) {
            return (ItemModel) rowAt(position).payload;
        }

        public final void addItem(ItemModel item) {
            topItems.add(new MenuWrapper(item.getType(), item, null, 0));
            refresh();
        }

        public final void addFooter(ItemModel item) {
            bottomItems.add(new MenuWrapper(item.getType(), item, null, 0));
            refresh();
        }

        public final void setData(List<ItemModel> data) {
            ArrayList<MenuWrapper> rows = new ArrayList<>();
            for (ItemModel item : data) {
                rows.add(new MenuWrapper(item.getType(), item, null, 0));
            }
            items = rows;
            refresh();
        }
    }
}
