/*
 * Base for list screens that fixes the layout to one holding a RecyclerView. In initViews it binds
 * the adapter from createAdapter, a vertical LinearLayoutManager and the scroll listener built in
 * the constructor, then gives the adapter a fresh empty item list and refreshes it once. Each
 * field is re-read and checked before use. A null field goes to Checks.throwUninitialized with its
 * name, and the following throw null stops the method even if that call returns.
 */
package com.caldazo.walkr.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;

import java.util.ArrayList;

import unnamed.Checks;
import unnamed.AdapterBase;
import unnamed.ListScrollListener;
import unnamed.MultiTypeAdapter;

public abstract class BaseListFragment extends BaseFragment {
    public abstract MultiTypeAdapter createAdapter();
    public final boolean pullRefreshEnabled;
    /**
     * Both flags start true; only loadMoreEnabled can change after construction.
     */
    public boolean loadMoreEnabled;
    public RecyclerView recyclerView;
    public AdapterBase adapter;

    public BaseListFragment() {
        pullRefreshEnabled = true;
        loadMoreEnabled = true;
        // The scroll listener exists from construction so initViews() can attach it.
        scrollListener = new ListScrollListener(1, this);
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.layout_recycler_view;
    }
    
    @Override
    public final void initViews() {
        // The adapter is created first because the later steps bind it; a null from createAdapter
        // throws at getClass.
        MultiTypeAdapter createAdapter = createAdapter();
        createAdapter.getClass();
        adapter = createAdapter;
        View view = rootView;
        if (view == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        // The lookup is null-checked before the cast, so a layout without recycler_view fails
        // here, not at setAdapter.
        View list = view.findViewById(R.id.recycler_view);
        list.getClass();
        recyclerView = (RecyclerView) list;
        AdapterBase adapter = this.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Checks.throwUninitialized("recyclerView");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        RecyclerView managedView = this.recyclerView;
        if (managedView == null) {
            Checks.throwUninitialized("recyclerView");
            throw null;
        }
        // initViews runs from onViewCreated, so the fragment is attached and getContext() supplies
        // the layout manager's context.
        Context context = getContext();
        managedView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView scrolledView = this.recyclerView;
        if (scrolledView == null) {
            Checks.throwUninitialized("recyclerView");
            throw null;
        }
        scrolledView.addOnScrollListener(scrollListener);
        AdapterBase listAdapter = this.adapter;
        if (listAdapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // Items are replaced with an empty list before refresh, so the list starts with no rows
        // until items are supplied elsewhere.
        listAdapter.items = new ArrayList<>();
        listAdapter.refresh();
        if (this.adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
    }
    
    /**
     * Final, yet assigned in the constructor, so it is set before onViewCreated can reach
     * initViews.
     */
    public final ListScrollListener scrollListener;
}
