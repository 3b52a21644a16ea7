package com.caldazo.walkr.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import config.WidgetPrefs
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import kotlin.reflect.v_2
import listener.ColorClickListener
import listener.ConfigClickListener

/**
 * 为部分Widget提供通用的配置界面
 */
abstract class WidgetConfigCommonActivity : WidgetConfigBaseActivity() {
    @JvmField
    val commonLayoutId: Int = -1

    final override fun setupConfigUi() {
        val colorConfig = findViewById<View>(R.id.menu_color)
        val fixedStripView = findViewById<View>(R.id.fixed_strip)
        // The 1x1 filter widget hides the colour and dark-mode rows. The shape and size rows are
        // always shown.
        val isC1x1 = this is WidgetFilter1x1Activity
        if (isC1x1) {
            colorConfig.visibility = View.GONE
            fixedStripView.visibility = View.GONE
        } else {
            val fixedColorView = findViewById<ThemeRectRelativeLayout>(R.id.color_widget_fixed_color)
            // Every preference key ends with widgetId, so each widget instance keeps its own
            // settings.
            val colorKey = "widget_theme_color_$widgetId"
            // A missing key and null prefs both fall back to 0.
            fixedColorView.setFixedColor(v_2.u(WidgetPrefs.prefs?.getInt(colorKey, 0) ?: 0))
            colorConfig.setOnClickListener(ColorClickListener(this, colorConfig, fixedColorView))
        }

        val darkModeConfig = findViewById<View>(R.id.menu_mode)
        val darkModeDayNight = findViewById<View>(R.id.mode_day_night)
        if (isC1x1) {
            darkModeConfig.visibility = View.GONE
            darkModeDayNight.visibility = View.GONE
        } else {
            darkModeConfig.findViewById<ThemeTextView>(R.id.title).text = getString(R.string.dark_mode)
            // The last argument matches the row it is attached to: 0 for size, 1 for dark mode, 2
            // for shape.
            darkModeConfig.setOnClickListener(ConfigClickListener(this, darkModeConfig, 1))
            updateDarkModeText()
        }

        val shapeConfig = findViewById<View>(R.id.menu_shape)
        val shapeInfo = findViewById<View>(R.id.shape_info)
        shapeConfig.findViewById<ThemeTextView>(R.id.title).text = getString(R.string.widget_shape)
        shapeConfig.setOnClickListener(ConfigClickListener(this, shapeConfig, 2))
        updateShapeText()

        val sizeConfig = findViewById<View>(R.id.menu_size)
        sizeConfig.findViewById<ThemeTextView>(R.id.title).text = getString(R.string.widget_scale)
        sizeConfig.setOnClickListener(ConfigClickListener(this, sizeConfig, 0))
        updateSizeText()

        // -1 means no extra UI. Subclasses override getCommonLayoutId and get
        // onExtraLayoutInflated only after their views exist.
        if (getCommonLayoutId() != -1) {
            LayoutInflater.from(this).inflate(getCommonLayoutId(), findViewById<ViewGroup>(R.id.extra_ui), true)
            onExtraLayoutInflated()
        }

        // This runs last, after every row is wired and any extra UI is inflated.
        onConfigFinished()
    }

    abstract fun onConfigFinished()

    open fun getCommonLayoutId(): Int {
        return commonLayoutId
    }

    open fun onExtraLayoutInflated() {

    }

    /**
     * Preferences are read again on each call, so the row text can be refreshed after a change.
     */
    fun updateDarkModeText() {
        val darkModeKey = "widget_dark_mode_$widgetId"
        val mode = WidgetPrefs.prefs?.getInt(darkModeKey, DEFAULT_INT) ?: 0

        // Any value other than 1, including the missing-key default 0, shows auto.
        val modeText = when (mode) {
            0 -> getString(R.string.dark_mode_auto)
            1 -> getString(R.string.dark_mode_day)
            else -> getString(R.string.dark_mode_auto)
        }
        findViewById<View>(R.id.menu_mode).findViewById<ThemeTextView>(R.id.info).text = modeText
    }


    fun updateShapeText() {
        val shapeKey = "widget_shape_$widgetId"
        // A missing shape defaults to 1 and shows square. Only 0 shows circle.
        val shapeInt = WidgetPrefs.prefs?.getInt(shapeKey, 1) ?: 1
        val shapeText = if (shapeInt == 0) {
            getString(R.string.widget_shape_circle)
        } else {
            getString(R.string.widget_shape_square)
        }
        findViewById<View>(R.id.menu_shape).findViewById<ThemeTextView>(R.id.info).text = shapeText
    }

    fun updateSizeText() {
        val sizeKey = "widget_size_$widgetId"
        val sizeInt = WidgetPrefs.prefs?.getInt(sizeKey, 1) ?: 1
        // 0 is small and 2 is big. Anything else, including the default 1, shows medium.
        val sizeText = when (sizeInt) {
            0 -> getString(R.string.widget_scale_small)
            2 -> getString(R.string.widget_scale_big)
            else -> getString(R.string.widget_scale_medium)
        }
        findViewById<View>(R.id.menu_size).findViewById<ThemeTextView>(R.id.info).text = sizeText
    }

    final override fun getContentLayoutId(): Int {
        return R.layout.module_widget_config_common
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
