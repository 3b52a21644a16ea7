/*
 * Runs the configuration screen for one home-screen widget. onLayoutReady marks the result
 * cancelled and reads the widget id from the launching intent, finishing at once if there is none.
 * It then attaches WidgetClickListener to the cancel button with code 0 and to the confirm button
 * with code 1, and inflates the optional preview. Last, it calls setupConfigUi and then
 * applyPreviewStyle, so the controls exist before the preview is styled.
 */
package com.caldazo.walkr.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.view.ViewGroup
import com.caldazo.walkr.R
import listener.WidgetClickListener
import unnamed.SwipeBaseActivity

abstract class WidgetConfigBaseActivity : SwipeBaseActivity() {
    @JvmField
    val extraLayoutId: Int = -1
    @JvmField
    var widgetId: Int = 0

    final override fun onLayoutReady() {
        // Set before any checks, so leaving the screen without confirming reports a cancelled
        // configuration.
        setResult(Activity.RESULT_CANCELED)

        intent.extras?.let {
            widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        // With no extras, widgetId keeps its initial 0, which equals INVALID_APPWIDGET_ID, so a
        // missing bundle also ends here.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        findViewById<ViewGroup>(R.id.button_cancel)?.setOnClickListener(WidgetClickListener(this, 0))

        findViewById<ViewGroup>(R.id.button_confirm)?.setOnClickListener(WidgetClickListener(this, 1))

        // -1 means no preview layout. Subclasses override getPreviewLayout to supply one.
        if (getPreviewLayout() != -1) {
            val extraFrameLayout = findViewById<ViewGroup>(R.id.widget_preview_container)
            layoutInflater.inflate(getPreviewLayout(), extraFrameLayout, true)
        }

        setupConfigUi()
        applyPreviewStyle()
    }

    open fun getPreviewLayout(): Int {
        return extraLayoutId
    }

    abstract fun applyPreviewStyle()

    /**
     * Renders the configured widget on the home screen; called when the user confirms.
     */
    abstract fun refreshWidget()

    abstract fun setupConfigUi()

    final override fun getFooterLayout(): Int {
        return R.layout.activity_widget_footer
    }

    final override fun getHeaderLayout(): Int {
        return R.layout.activity_widget_header
    }
}
