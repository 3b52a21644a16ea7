/*
 * Only declares the three operations; implementers own the view and do the binding.
 */
package com.caldazo.walkr.presenter;

import android.view.View;

/**
 * Presents one row of a WalkrRecyclerView: it owns the row's view and binds one item to it.
 */
public interface WalkrPresenter {
    View getView();

    void bind(Object item);

    void unbind();
}
