package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import picker.PickerAdapter;
import unnamed.AdapterBase;
import unnamed.BoundHolder;
import unnamed.MenuWrapper;
import unnamed.ViewHolderBase;

/**
 * Bit 2 of mask drops the attributes: the one-argument form passes 6, so attrs are left out, and
 * the two-argument form passes 4, so they are kept.
 * <p>
 * A horizontal picker: visibleRange items show on each side of the middle one, a scroll snaps an
 * item into the middle, and that item is the selected one.
 */
public final class HScrollPickerView extends WRecyclerView {

    public PickerAdapter pickerAdapter;
    public int visibleRange = 2;
    public int itemSize;
    public int selectPosition;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public HScrollPickerView(@NotNull Context context) {
        this(context, null, 6, 0);
    }

    public HScrollPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public HScrollPickerView(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                             int defStyleAttr) {
        super(pContext, pAttributeSet, defStyleAttr);
    }

    public HScrollPickerView(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                             int mask, int unused) {
        this(
                pContext,
                (mask & 2) != 0 ? null : pAttributeSet,
                0
        );
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && itemSize == 0 && pickerAdapter != null) {
            // The width holds visibleRange items on each side of the middle one, and the padding
            // lets the first and the last item reach the middle.
            itemSize = getWidth() / (visibleRange * 2 + 1);
            int padding = (getWidth() - itemSize) / 2;
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            // Posted, so the items take their width and the selection is centred after this pass.
            post(() -> {
                getAdapter().notifyDataSetChanged();
                selectItem(selectPosition);
            });
        }
    }

    public final void setPickerAdapter(PickerAdapter adapter) {
        this.pickerAdapter = adapter;
        ItemAdapter itemAdapter = new ItemAdapter(this);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            itemAdapter.items.add(new MenuWrapper(0, i, this, 8));
        }
        setClipToPadding(false);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(itemAdapter);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                // Once the snap has settled (the item in the middle needs no more scrolling), that
                // item is the selection.
                View middle = newState == SCROLL_STATE_IDLE ? snapHelper.findSnapView(getLayoutManager()) : null;
                if (middle != null && snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), middle)[0] == 0) {
                    selectItem(getChildAdapterPosition(middle));
                }
            }
        });
    }

    /**
     * Moves the item into the middle and tells the adapter which item lost and which gained the
     * selection; an item not on screen hears it when it is bound.
     */
    public final void selectItem(int index) {
        if (pickerAdapter == null || index < 0 || index >= pickerAdapter.getItemCount()) {
            return;
        }
        int previous = selectPosition;
        selectPosition = index;
        if (itemSize > 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
        ViewHolder old = findViewHolderForAdapterPosition(previous);
        if (previous != index && old != null) {
            pickerAdapter.onItemUnselected(previous, old.itemView);
        }
        ViewHolder holder = findViewHolderForAdapterPosition(index);
        if (holder != null) {
            pickerAdapter.onItemSelected(index, holder.itemView);
        }
    }

    /**
     * The picker's items: row i is the PickerAdapter's item i.
     */
    static final class ItemAdapter extends AdapterBase {
        final HScrollPickerView picker;

        ItemAdapter(HScrollPickerView picker) {
            this.picker = picker;
        }

        @Override
        public BoundHolder createHolder(ViewGroup parent, int viewType) {
            BoundHolder holder = new BoundHolder(picker.pickerAdapter.onCreateItemView(parent));
            holder.setPresenter(new ItemPresenter(picker));
            return holder;
        }
    }

    static final class ItemPresenter extends ViewHolderBase {
        final HScrollPickerView picker;

        ItemPresenter(HScrollPickerView picker) {
            this.picker = picker;
        }

        @Override
        public void bind(MenuWrapper row) {
            int index = (Integer) row.payload;
            View view = getItemView();
            if (picker.itemSize > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = picker.itemSize;
                view.setLayoutParams(params);
            }
            picker.pickerAdapter.onBindItem(index, view);
            if (index == picker.selectPosition) {
                picker.pickerAdapter.onItemSelected(index, view);
            }
        }
    }
}
