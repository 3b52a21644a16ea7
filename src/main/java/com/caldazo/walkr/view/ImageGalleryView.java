/*
 * Shows items in a ViewPager that fills this layout except for a 60 dp right margin, with 16 dp
 * between pages. setItems stores the list first and then attaches a new GalleryAdapter built from
 * this view, replacing any earlier adapter.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DimensionUtils;
import unnamed.GalleryAdapter;
import unnamed.MathUtils;

public final class ImageGalleryView extends RelativeLayout {
    @NotNull
    public final ViewPager viewPager;
    @NotNull
    public List<?> items;

    public ImageGalleryView(@NotNull Context context) {
        // Mask 6 has bit 2 set, so the attributes are dropped; the two-argument form passes 4 and
        // keeps them.
        this(context, null, 6, 0);
    }

    public ImageGalleryView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ImageGalleryView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewPager = new ViewPager(context);
        this.items = Collections.emptyList();
        viewPager.setClipToPadding(false);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The 16 dp page margin is converted with the system display metrics and rounded to whole
        // pixels.
        viewPager.setPageMargin(MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.rightMargin = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 60f);
        addView(viewPager, lp);
    }

    public ImageGalleryView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(
                context,
                (defStyleAttr & 2) != 0 ? null : attrs,
                0
        );
    }

    public final void setItems(@NotNull List<Object> items) {
        // The list is assigned before the adapter is created, and each call builds a fresh
        // adapter.
        this.items = items;
        GalleryAdapter adapter = new GalleryAdapter(this);
        viewPager.setAdapter(adapter);
    }
}
