/*
 * Shows up to three rank rows stacked vertically, each inflated from one item layout when the view
 * is built. setItems copies the given list and matches it to the rows by index, hiding any row
 * that has no item so the layout collapses around it. colorMode is read from attributes and
 * stored.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.ErrorReporter;
import kotlin.jvm.functions.Function1;
import unnamed.RankItemClickListener;

public final class MathRankView extends LinearLayout {
    /**
     * Copy of the last list passed to setItems; element i belongs to row i of itemViews.
     */
    public ArrayList items = new ArrayList();
    /**
     * Number of rows the constructor creates; setItems never shows more than this.
     */
    public final int itemCount = 3;
    /**
     * Inflated row views in display order, filled once by the constructor.
     */
    public final ArrayList itemViews = new ArrayList();
    /**
     * Only stored: setColorMode neither updates the children nor redraws.
     */
    public int colorMode = 2;

    public MathRankView(Context context) {
        this(context, null);
    }

    public MathRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MathRankView, 0, 0);
        colorMode = array.getInteger(R.styleable.MathRankView_color_mode, 2);
        array.recycle();
        int spacing = getResources().getDimensionPixelOffset(R.dimen.margin_large);
        // Every row exists from the start, and setItems later toggles visibility instead of adding
        // or removing views.
        for (int i = 0; i < itemCount; i++) {
            // inflate
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against this parent without attaching it generates LinearLayout parameters
            // from the row's own XML.
            View view = inflater.inflate(R.layout.layout_math_rank_item, this, false);
            // setup layout params
            if (i == 0) {
                // The first row keeps those generated parameters and has no gap above it.
                addView(view);
            } else {
                // Later rows get full width, wrapped height and a margin_large gap above them,
                // which spaces the three rows evenly.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = spacing;
                addView(view, params);
            }
            itemViews.add(view);
        }
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final void setColorMode(int v) {
        this.colorMode = v;
    }

    public final void setItemClick(Function1 v) {
        // The callback is not kept.
    }

    public final void setItems(List<Object> v) {
        // The list is copied, so later changes to the caller's list do not reach the rows.
        items = new ArrayList(v);
        BigDecimal max = BigDecimal.ZERO;
        Iterator iterator = v.iterator();
        if (iterator.hasNext()) {
            throw DimensionUtils.unexpectedElement(iterator);
        }

        if (max.floatValue() > 0.0F) {
            Iterator iterator1 = v.iterator();
            if (iterator1.hasNext()) {
                throw DimensionUtils.unexpectedElement(iterator1);
            }
        }

        // Rows are matched to items by index. A row past the end of the list is set GONE so it
        // takes no space, and the loop goes on to hide the rest.
        for (int i = 0; i < this.itemCount; ++i) {
            View view = (View) this.itemViews.get(i);
            if (i >= items.size()) {
                view.setVisibility(GONE);
                continue;
            }
            view.setVisibility(VISIBLE);
            if (items.get(i) == null) {
                view.setOnClickListener(new RankItemClickListener(this, i));
                View iconView = view.findViewById(R.id.item_icon);
                if (iconView instanceof ThemeIcon) {
                    throw null;
                }

                if (iconView instanceof ImageView) {
                    throw null;
                }

                ThemeRectRelativeLayout iconContainer = (ThemeRectRelativeLayout) view.findViewById(R.id.icon_container);
                throw null;
            }
            ErrorReporter.reportError();
            return;
        }

        this.invalidate();
    }
}
