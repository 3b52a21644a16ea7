package com.caldazo.walkr.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppFragment;

public abstract class BaseFragment extends AppFragment {
    public abstract int getLayoutId();

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        LayoutInflater layoutInflater = cachedLayoutInflater;
        if (layoutInflater == null) {
            layoutInflater = createLayoutInflater(null);
            cachedLayoutInflater = layoutInflater;
        }
        return layoutInflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public final void onViewCreated(View view) {
        view.getClass();
        // rootView must be set before initViews(), because subclasses read their views from it.
        rootView = view;
        initViews();
    }

    public abstract void initViews();
}
