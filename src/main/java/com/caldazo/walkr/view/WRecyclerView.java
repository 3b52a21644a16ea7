package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.BaseRecyclerAdapter;
import unnamed.BoundHolder;
import unnamed.HolderAdapter;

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
        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Assumes every adapter set here is a HolderAdapter; any other type throws
            // ClassCastException.
            HolderAdapter holderAdapter = (HolderAdapter) adapter;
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
