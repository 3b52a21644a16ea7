/*
 * Fills a sheet layout from one MeowInfo: it sets the avatar and share images from resource ids,
 * the title and description texts, and a click handler on the share card.
 */
package com.caldazo.walkr.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import c0.RowClickListener
import com.caldazo.walkr.R
import com.caldazo.walkr.sheet.SheetBase
import h0.MeowInfo

abstract class SettingMeowBasePresenter {
    @SuppressLint("ViewConstructor")
    class SheetMeow(context: Context, val info: MeowInfo) : SheetBase(context) {
        override fun getLayoutId(): Int = R.layout.sheet_meow

        /**
         * Each lookup assumes sheet_meow contains that id; a missing view fails on first use.
         */
        override fun bindViews() {
            val divider = findViewById<View>(R.id.sheet_value_buttons_divider)
            // The cast needs the parent to give margin-capable params; zeroing all four margins
            // and assigning the params back makes the view lay out again.
            val lp = divider.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, 0)
            divider.layoutParams = lp

            val rcv = findViewById<ImageView>(R.id.sheet_meow_img)
            rcv.setImageResource(info.avatar)

            val shareImg = findViewById<ImageView>(R.id.sheet_meow_share)
            shareImg.setImageResource(info.share)

            val shareTitle = findViewById<TextView>(R.id.sheet_meow_share_title)
            shareTitle.text = info.title

            val shareDesc = findViewById<TextView>(R.id.sheet_meow_share_desc)
            shareDesc.text = info.desc

            // Only the share card gets a click handler; it receives this sheet together with the
            // constant 5.
            findViewById<View>(R.id.sheet_meow_share_card).setOnClickListener(RowClickListener(5, this))
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
