/*
 * Inherits every RecyclerView.OnScrollListener method unchanged. It keeps a strong reference to
 * the fragment for as long as the list holds the listener.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.base.BaseListFragment;

/**
 * Scroll listener BaseListFragment attaches to its list (kind 1). The fragment has no paging or
 * refresh hook for it to call, so it keeps RecyclerView's default (no-op) scroll callbacks.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final BaseListFragment fragment;

    public ListScrollListener(int kind, BaseListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
