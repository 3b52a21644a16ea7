package com.caldazo.walkr.widget;

import util.DimensionUtil;

import adapter.PreviewAdapter;

import com.caldazo.walkr.base.SwipeActivity;

import spacing.ItemSpacing;

import model.PreviewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.m;
import kotlin.reflect.v_2;

public abstract class WidgetPreviewBaseActivity extends SwipeActivity {

    /**
     * Attached in onInitViews, then filled in onAfterSetup.
     */
    public final PreviewAdapter adapter = new PreviewAdapter(3);

    @Override
    public final void onInitViews() {
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public final void onAfterSetup() {
        // Must not be null, since its iterator is taken without a check.
        List previewItems = getPreviewItems();

        List<PreviewItem> items = new ArrayList<>();
        items.add(new PreviewItem(v_2.u, null, null, 14));
        items.add(new PreviewItem(v_2.b_2,
                new ItemSpacing(DimensionUtil.applyDimension(1, 16), 0, 30), null, 12
        ));

        Iterator iterator = previewItems.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = i + 1;
            // Index overflow guard of the indexed iteration
            if (i < 0) {
                m.f0();
                throw null;
            }
            // Only null entries pass the element cast
            if (item != null) {
                throw new ClassCastException();
            }
            items.add(new PreviewItem(v_2.t, null, null, 12));
            // Spacing items go only between entries, so n entries get n-1 of them; three entries
            // add two.
            if (i < previewItems.size() - 1) {
                items.add(new PreviewItem(v_2.b_2,
                        new ItemSpacing(DimensionUtil.applyDimension(1, 16), 0, 30), null, 12
                ));
            }
            i = next;
        }
        // An empty list still gives the adapter the two leading items.
        adapter.setItems(items);
    }

    public abstract List getPreviewItems();
}
