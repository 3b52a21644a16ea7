/*
 * Base for fragments whose view comes from a subclass-chosen layout. onCreateView inflates
 * getLayoutId(), and onViewCreated stores that view in rootView before calling initViews, so
 * subclasses can look up children there; both lifecycle methods are final, fixing this order.
 */
package com.caldazo.walkr.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() throws NullPointerException on a null inflater; the fragment's own inflater
        // is then used, and the container is not passed as a parent.
        inflater.getClass();
        LayoutInflater layoutInflater = getLayoutInflater();
        return layoutInflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        rootView = view;
        initViews();
    }

    public abstract void initViews();
}
