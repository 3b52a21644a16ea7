/*
 * Creates view holders for a list adapter. The family chosen at construction and the requested row
 * type together select a layout, which is inflated into a BoundHolder and paired with a binder.
 * Combinations that match no branch yield no holder.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldazo.dark.R$layout;

/**
 * The constructor's viewType picks a family of layouts; the viewType passed to createHolder
 * picks the layout within that family.
 */
public final class MultiTypeAdapter extends AdapterBase {
    public final int viewType;

    public MultiTypeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final BoundHolder createHolder(ViewGroup parent, int viewType) {
        BoundHolder holder = null;

        switch (this.viewType) {
            // Family 0 never matches, so it always returns null.
            case 0:
                break;

            case 1:
                // Both instruction layouts use the same binder kind, 6; only the left or right
                // layout file differs.
                if (viewType == InstructionCardType.IMAGE_LEFT) {
                    holder = new BoundHolder(DimensionUtils.inflate(parent, R$layout.layout_instruction_left, parent, false));
                    holder.setPresenter(new ItemBinder(6));
                } else if (viewType == InstructionCardType.IMAGE_RIGHT) {
                    holder = new BoundHolder(DimensionUtils.inflate(parent, R$layout.layout_instruction_right, parent, false));
                    holder.setPresenter(new ItemBinder(6));
                } else {
                    // In family 1, only AD_CARD gets a bare FrameLayout; any other type that is not
                    // LEFT or RIGHT gets no holder.
                    if (viewType == RowType.AD_CARD) {
                        holder = new BoundHolder(new FrameLayout(parent.getContext()));
                        // AdUtils.initialize runs each time an AD_CARD holder is created, not once
                        // per adapter.
                        AdUtils.initialize();
                        holder.setPresenter(new ItemBinder(2));
                    }
                }
                break;

            case 2:
                // Family 2 ignores the row type: every request inflates a popup menu item bound by
                // MenuItemViewHolder.
                holder = new BoundHolder(DimensionUtils.inflate(parent, com.caldazo.walkr.R.layout.pop_menu_item, parent, false));
                holder.setPresenter(new MenuItemViewHolder());
                break;

            // Any family other than 0, 1 or 2 handles the three widget row types; for example,
            // family 5 with WIDGET_GUIDE inflates widget_preview_guide with binder 9, and an
            // unlisted type returns null.
            default: {
                if (viewType == RowType.WIDGET_PREVIEW) {
                    holder = new BoundHolder(DimensionUtils.inflate(parent, com.caldazo.walkr.R.layout.widget_preview_item, parent, false));
                    holder.setPresenter(new ItemBinder(11));
                } else {
                    if (viewType == RowType.WIDGET_GUIDE) {
                        holder = new BoundHolder(DimensionUtils.inflate(parent, com.caldazo.walkr.R.layout.widget_preview_guide, parent, false));
                        holder.setPresenter(new ItemBinder(9));
                    } else {
                        if (viewType == RowType.WIDGET_ONE) {
                            holder = new BoundHolder(DimensionUtils.inflate(parent, com.caldazo.walkr.R.layout.widget_preview_one, parent, false));
                            holder.setPresenter(new ItemBinder(10));
                        }
                    }
                }
                break;
            }
        }
        // Null whenever no branch matched; AdapterBase then builds the library rows.
        return holder;
    }
}
