package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.BoundHolder;
import unnamed.AdapterBase;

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
            HashSet<BoundHolder> hashSet = (HashSet<BoundHolder>) holderAdapter.holders;
            Iterator<BoundHolder> it = hashSet.iterator();
            while (it.hasNext()) {
                it.next().binding.unbind();
            }
            // Cleared so the same holders are not unbound again on a later detach.
            hashSet.clear();
        }
    }
}
