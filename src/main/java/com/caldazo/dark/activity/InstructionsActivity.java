/*
 * Shows a fixed, read-only list of four instruction cards in a MultiTypeAdapter, alternating
 * image-left and image-right, with a 30 dip spacer between each pair. It uses the same cards as
 * WelcomeActivity's list but without the trailing 120 dip spacer. The list is built in
 * onLayoutReady, after the recycler view exists.
 */
package com.caldazo.dark.activity;

import android.util.TypedValue;

import com.caldazo.dark.R$drawable;
import com.caldazo.dark.R$string;

import java.util.ArrayList;

import unnamed.RowType;
import unnamed.MultiTypeAdapter;
import unnamed.DimensionUtils;
import unnamed.MenuWrapper;
import unnamed.SwipeBaseActivity;
import unnamed.InstructionCardType;
import unnamed.SpaceItem;

public final class InstructionsActivity extends SwipeBaseActivity {

    @Override
    public final void onLayoutReady() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        this.getRecyclerView().setAdapter(adapter);
        ArrayList items = new ArrayList();
        items.add(new MenuWrapper(InstructionCardType.IMAGE_LEFT, Integer.valueOf(R$drawable.img_sleep_trouble), Integer.valueOf(R$string.welcome_sleep_title), Integer.valueOf(R$string.welcome_sleep_content)));
        // Each spacer row wraps a SpaceItem whose first argument comes from
        // DimensionUtils.applyDimension with the dip unit and 30f.
        items.add(new MenuWrapper(RowType.SPACE,  new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        items.add(new MenuWrapper(InstructionCardType.IMAGE_RIGHT, Integer.valueOf(R$drawable.img_blue_light), Integer.valueOf(R$string.welcome_blue_night_title), Integer.valueOf(R$string.welcome_blue_night_content)));
        items.add(new MenuWrapper(RowType.SPACE,  new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        items.add(new MenuWrapper(InstructionCardType.IMAGE_LEFT, Integer.valueOf(R$drawable.img_melatonin), Integer.valueOf(R$string.welcome_melatonin_title), Integer.valueOf(R$string.welcome_melatonin_content)));
        items.add(new MenuWrapper(RowType.SPACE,  new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        items.add(new MenuWrapper(InstructionCardType.IMAGE_RIGHT, Integer.valueOf(R$drawable.img_filter), Integer.valueOf(R$string.welcome_filter_title), Integer.valueOf(R$string.welcome_filter_content)));
        // The list is assigned wholesale and then refresh() is called; without that call the
        // adapter would not show the new items.
        adapter.items = items;
        adapter.refresh();
    }
}
