/*
 * Connects drag gestures to a MultiTypeAdapter. Each onMove swaps two items in adapter.items and
 * notifies the adapter, so the data and the visible order stay in step during the drag. onDragEnd
 * runs from clearView, after the base class has reset the dragged view. Reading the new order is
 * left to onDragEnd.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Drag-to-reorder callback of a PopMenu in MANAGE mode: rows move up and down by long press, the
 * adapter's items follow, and onDragEnd runs once a drag is released.
 */
public final class ItemCallback extends ItemTouchHelper.Callback {
    public final MultiTypeAdapter adapter;
    public final DismissListener onDragEnd;

    public ItemCallback(MultiTypeAdapter adapter, DismissListener onDragEnd) {
        this.adapter = adapter;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drag only; the swipe flags of 0 disable swiping.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // NO_POSITION marks a holder that is being removed or is not bound. Refusing the move
        // keeps the swap from using index -1.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Example: a drag that arrives as moves 0 to 1 and then 1 to 2 ends with the first item at
        // index 2 and the other two shifted up.
        Collections.swap(adapter.items, from, to);
        // The data is swapped before the notify, so the adapter already reports the new order when
        // the move is animated.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is not enabled in getMovementFlags, so this is never called.
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base call resets the dragged view's translation and elevation before the listener
        // runs.
        super.clearView(recyclerView, viewHolder);
        // Runs after every released drag, including one that moved nothing, so onDragEnd must
        // handle an unchanged order.
        onDragEnd.invoke();
    }
}
