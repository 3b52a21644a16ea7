/*
 * Builds a scrollable list of widget previews. The shared adapter is attached when layout is
 * ready. Once setup completes, the rows are rebuilt from the items the subclass supplies, then
 * swapped in and refreshed.
 */
package com.caldazo.walkr.widget;

import android.util.TypedValue;

import unnamed.DimensionUtils;

import unnamed.MultiTypeAdapter;

import unnamed.SwipeBaseActivity;

import unnamed.SpaceItem;

import unnamed.MenuWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.RowType;

public abstract class WidgetPreviewBaseActivity extends SwipeBaseActivity {

    /**
     * Attached in onLayoutReady, then filled in onSetupComplete.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(3);

    @Override
    public final void onLayoutReady() {
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public final void onSetupComplete() {
        List previewItems = getPreviewItems();

        ArrayList<MenuWrapper> items = new ArrayList<>();
        // A guide row and one spacer always lead the list, even when there are no preview items.
        items.add(new MenuWrapper(RowType.WIDGET_GUIDE, null, null, 14));
        items.add(new MenuWrapper(RowType.SPACE,
                new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16), 0, 30), null, 12
        ));

        Iterator iterator = previewItems.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = i + 1;
            // Index overflow guard of the indexed iteration
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            items.add(new MenuWrapper(RowType.WIDGET_PREVIEW, item, null, 12));
            // Spacers go only between previews: three items give preview, space, preview, space,
            // preview, with no trailing spacer.
            if (i < previewItems.size() - 1) {
                items.add(new MenuWrapper(RowType.SPACE,
                        new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16), 0, 30), null, 12
                ));
            }
            i = next;
        }
        // The whole list is replaced rather than appended to, so a repeated setup does not
        // duplicate rows.
        adapter.items = items;
        adapter.refresh();
    }

    public abstract List getPreviewItems();
}
