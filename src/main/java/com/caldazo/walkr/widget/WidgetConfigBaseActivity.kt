package com.caldazo.walkr.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.caldazo.walkr.R
import com.caldazo.walkr.base.SwipeActivity
import listener.WidgetClickListener

abstract class WidgetConfigBaseActivity : SwipeActivity() {
    @JvmField
    val extraLayoutId: Int = -1
    var widgetId: Int = 0

    final override fun onInitViews() {
        // The cancelled result is set first, so backing out or finishing early adds no widget to
        // the host.
        setResult(Activity.RESULT_CANCELED)

        intent.extras?.let {
            widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        // If there are no extras or no id, there is nothing to configure and the activity closes.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        findViewById<ViewGroup>(R.id.button_cancel)?.setOnClickListener(WidgetClickListener(this, 0))

        findViewById<ViewGroup>(R.id.button_ok)?.setOnClickListener(WidgetClickListener(this, 1))

        // -1 means no extra layout. Subclasses override getExtraLayoutId to supply one.
        if (getExtraLayoutId() != -1) {
            val extraFrameLayout = findViewById<RelativeLayout>(R.id.extra_layout_root)
            layoutInflater.inflate(getExtraLayoutId(), extraFrameLayout, true)
            // When extra content is inflated, the horizontal scroll root has its margins cleared.
            val hScrollViewLayout = findViewById<RelativeLayout>(R.id.root_hscroll)
            val params = hScrollViewLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            hScrollViewLayout.layoutParams = params
        }

        setupConfigUi()
    }

    open fun getExtraLayoutId(): Int {
        return extraLayoutId
    }

    abstract fun updatePreview()

    abstract fun setupConfigUi()

    final override fun getRightLayoutId(): Int {
        return R.layout.module_right_empty
    }

    final override fun getLeftLayoutId(): Int {
        return R.layout.module_left_config
    }

    companion object {
        const val INVALID_ID = 0
    }
}
