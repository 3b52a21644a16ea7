/*
 * Acts only when scrolling settles to idle: it turns the final scroll offset into a row index and
 * selects that row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.view.NumberPickerView;

/**
 * Snap of a NumberPickerView (kind 1): when a scroll comes to rest, the row nearest the centre is
 * selected, which also scrolls it exactly into the centre.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final NumberPickerView picker;

    public ScrollListener(int kind, NumberPickerView picker) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int itemSize = picker.getItemSize();
        // An item size of 0 or less means the picker has no usable row height yet, so nothing is
        // selected.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || itemSize <= 0) {
            return;
        }
        // With rows 40 px high and an offset of 130 px, 3.25 rounds to 3. The index is clamped to
        // the last row, and to 0 when the list is empty.
        int position = MathUtils.roundToInt(recyclerView.computeVerticalScrollOffset() / (float) itemSize);
        int last = picker.adapter.items.size() - 1;
        picker.selectItem(MathUtils.clamp(position, 0, Math.max(0, last)));
    }
}
