/*
 * Maps each adapter position onto three lists read in order (topItems, items, bottomItems) and
 * takes the view type from the row found there. Holder creation asks the subclass first and falls
 * back to the built-in rows. The holders set records which holders have a bound row, so each bound
 * row is unbound once, either on rebind or on recycle.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base of the multitype list adapters. Rows are MenuWrappers in items, shown after the rows of
 * topItems and before those of bottomItems; refresh() shows new lists. The subclass creates holders for its own view types (createHolder returns null for the
 * rest), and this class creates the library rows: spacers, the bottom row, the settings rows and
 * the rows of the "more apps" list.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<BoundHolder> {
    /**
     * Every element of these lists must be a MenuWrapper, or the cast in rowAt throws. Only items
     * can be replaced with a new list.
     */
    public ArrayList items = new ArrayList();
    public final ArrayList topItems = new ArrayList();
    public final ArrayList bottomItems = new ArrayList();
    /**
     * Holders with a bound row; WRecyclerView unbinds them when it leaves the window.
     */
    public final HashSet<BoundHolder> holders = new HashSet<>();

    public abstract BoundHolder createHolder(ViewGroup parent, int viewType);

    public final void refresh() {
        // Every row rebinds, so change the lists before calling this.
        notifyDataSetChanged();
    }

    /**
     * The row at an adapter position, counted over topItems, items and bottomItems in turn.
     */
    public final MenuWrapper rowAt(int position) {
        if (position < topItems.size()) {
            return (MenuWrapper) topItems.get(position);
        }
        // With 2 top rows and 3 items, position 4 becomes 2 and gives items[2]; position 5 becomes
        // 3 and falls through to bottomItems[0].
        position -= topItems.size();
        if (position < items.size()) {
            return (MenuWrapper) items.get(position);
        }
        // A position past all three lists makes this get throw IndexOutOfBoundsException.
        return (MenuWrapper) bottomItems.get(position - items.size());
    }

    @Override
    public final int getItemCount() {
        return topItems.size() + items.size() + bottomItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return rowAt(position).type;
    }

    @Override
    public final BoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass is asked first, so it can also take over a library row type.
        BoundHolder holder = createHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        switch (viewType) {
            case RowType.SPACE:
            case RowType.BOTTOM: {
                View space = new View(parent.getContext());
                // Width -1 is MATCH_PARENT, and the row starts zero pixels tall.
                space.setLayoutParams(new RecyclerView.LayoutParams(-1, 0));
                holder = new BoundHolder(space);
                // Both row types use the same empty view and differ only in the number given to
                // ItemBinder.
                holder.setPresenter(new ItemBinder(viewType == RowType.SPACE ? 7 : 8));
                return holder;
            }
            case RowType.GROWTH_HEADER:
                // A static header: the layout holds its text.
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.layout_growth_app_header, parent, false));
                holder.setPresenter(new ItemBinder(10));
                return holder;
            case RowType.GROWTH_APP:
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.layout_growth_app_item, parent, false));
                holder.setPresenter(new AppItemPresenter());
                return holder;
            case RowType.THEME:
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.setting_item_theme, parent, false));
                holder.setPresenter(new ThemeColorViewHolder());
                return holder;
            case RowType.UPGRADE:
            case RowType.TIP:
            case RowType.LANGUAGE:
            case RowType.RATE:
            case RowType.SHARE:
            case RowType.FEEDBACK:
                // Six setting types share this layout and presenter class.
                holder = new BoundHolder(DimensionUtils.inflate(parent, R.layout.setting_item_normal, parent, false));
                holder.setPresenter(new SettingRowPresenter());
                return holder;
            default:
                // A type that neither the subclass nor this switch handles fails here, when the
                // holder is created rather than when it is bound.
                throw new IllegalStateException("No holder for view type " + viewType);
        }
    }

    @Override
    public final void onBindViewHolder(BoundHolder holder, int position) {
        // A holder bound again without being recycled first lets go of its old row.
        if (!holders.add(holder)) {
            // add returns false for a holder already in the set, whose old row is still bound.
            holder.binding.unbind();
        }
        holder.bind(rowAt(position));
    }

    @Override
    public final void onViewRecycled(BoundHolder holder) {
        // A holder that is not in the set, because it was never bound or was already unbound
        // elsewhere, is not unbound twice.
        if (holders.remove(holder)) {
            holder.binding.unbind();
        }
    }
}
