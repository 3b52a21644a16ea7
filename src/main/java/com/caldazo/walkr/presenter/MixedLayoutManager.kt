/*
 * Installs a SpanSizeLookup at construction that asks isFullSpan for each position. A full-span
 * item gets all spans and any other item gets one, so with spanCount 3 mixes sit three to a row.
 */
package com.caldazo.walkr.presenter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.caldazo.walkr.view.WRecyclerView

/**
 * A grid whose full-span items take a whole row; by default those are the spacers (666006).
 */
open class MixedLayoutManager(context: Context?, spanCount: Int, private val adapter: WRecyclerView.Adapter) :
    GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (isFullSpan(position)) this@MixedLayoutManager.spanCount else 1
        }
    }

    /**
     * Open, so a subclass may choose other full-span types; it reads the adapter's item on every
     * lookup.
     */
    open fun isFullSpan(position: Int) = adapter.getItem(position).type == 666006
}
