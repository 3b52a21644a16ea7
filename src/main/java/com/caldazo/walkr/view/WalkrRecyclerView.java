/*
 * A RecyclerView whose adapter shows one flat list built from header, data and footer lists, and
 * hands each row to a WalkrPresenter held by its view holder. Binding records the holder in
 * boundHolders; recycling unbinds that one presenter, and detaching the view from its window
 * unbinds every recorded presenter and clears the set.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.presenter.WalkrPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WalkrRecyclerView extends RecyclerView {
    public WalkrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any adapter set on this view must be a WalkrAdapter, or this cast throws on detach.
        WalkrAdapter adapter = (WalkrAdapter) getAdapter();
        if (adapter != null) adapter.releaseHolders();
    }

    public abstract static class WalkrAdapter<T> extends RecyclerView.Adapter<WalkrViewHolder> {
        protected List<T> headerList;
        protected List<T> baseList;
        protected List<T> footerList;
        protected Set<WalkrViewHolder> boundHolders = new HashSet<>();

        public void addHeader(T item) {
            // A new list is made on each call, so after two calls only the second item is a
            // header; addFooter works the same way.
            headerList = new ArrayList<T>();
            headerList.add(item);
            notifyDataSetChanged();
        }

        public void addFooter(T item) {
            footerList = new ArrayList<T>();
            footerList.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Each list counts as empty while null, so the adapter works before setData, addHeader
            // or addFooter is called.
            int baseCount = baseList == null ? 0 : baseList.size();
            int headerCount = headerList == null ? 0 : headerList.size();
            int footerCount = footerList == null ? 0 : footerList.size();
            return baseCount + headerCount + footerCount;
        }

        // items are ordered as headers, then data, then footers
        public T getItem(int position) {
            int baseCount = baseList == null ? 0 : baseList.size();
            int headerCount = headerList == null ? 0 : headerList.size();
            int footerCount = footerList == null ? 0 : footerList.size();
            // With 1 header, 3 data items and 1 footer: position 0 is the header, 1 to 3 map to
            // data 0 to 2, 4 is the footer, and 5 or more give null.
            if(position < headerCount) {
                return headerList.get(position);
            } else if(position < headerCount + baseCount) {
                return baseList.get(position - headerCount);
            } else if(position < headerCount + baseCount + footerCount) {
                return footerList.get(position - headerCount - baseCount);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(WalkrViewHolder holder, int position) {
            holder.presenter.bind(getItem(position));
            // A set, so binding the same holder again records it only once.
            boundHolders.add(holder);
        }

        @Override
        public WalkrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WalkrViewHolder(createPresenter(parent, viewType));
        }

        protected abstract WalkrPresenter createPresenter(ViewGroup parent, int type);

        @Override
        public void onViewRecycled(WalkrViewHolder holder) {
            super.onViewRecycled(holder);
            // Unbinds as the holder is recycled for reuse; it stays in boundHolders until
            // releaseHolders clears the set.
            holder.presenter.unbind();
        }

        public void releaseHolders() {
            for (WalkrViewHolder holder : boundHolders) {
                holder.presenter.unbind();
            }
            boundHolders.clear();
        }

        public boolean setData(List<T> data) {
            // The caller's list is copied, so later changes to it reach the adapter only through
            // another setData call; a null list throws here.
            baseList = new ArrayList<>(data);
            notifyDataSetChanged();
            return true;
        }
    }

    public static class WalkrViewHolder extends RecyclerView.ViewHolder {
        public final WalkrPresenter presenter;

        public WalkrViewHolder(WalkrPresenter presenter) {
            // The holder's item view is the presenter's view, so createPresenter must return a
            // presenter whose view already exists.
            super(presenter.getView());
            this.presenter = presenter;
        }
    }
}
