/*
 * Builds the shared option rows for several widget configuration screens. setupConfigUi, called by
 * the base class, sets up the colour, dark-mode, shape and size rows and stores each setting under
 * a preference key that ends with the widget id. It then inflates an optional subclass layout and
 * calls setupViews last. Screens that are WidgetFilter1x1Activity hide the colour and dark-mode
 * rows. Each update*Text method rereads its preference on every call, so it can run again after a
 * value changes.
 */
package com.caldazo.walkr.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import listener.ColorClickListener
import listener.ConfigClickListener
import unnamed.PreferenceHolder

/**
 * 为部分Widget提供通用的配置界面
 */
abstract class WidgetConfigCommonActivity : WidgetConfigBaseActivity() {
    @JvmField
    val commonLayoutId: Int = -1

    final override fun setupConfigUi() {
        val colorConfig = findViewById<View>(R.id.theme_color_option)!!
        val colorDivider = findViewById<View>(R.id.theme_color_divider)!!
        // This is a check on the runtime type, so any subclass of WidgetFilter1x1Activity also
        // takes the reduced layout.
        val is1x1 = this is WidgetFilter1x1Activity
        if (is1x1) {
            colorConfig.visibility = View.GONE
            colorDivider.visibility = View.GONE
        } else {
            val fixedColorView = findViewById<ThemeRectRelativeLayout>(R.id.setting_option_color)!!
            val colorKey = "widget_theme_color_$widgetId"
            // For widget id 42 the key is "widget_theme_color_42". A missing key and null
            // preferences both give 0, and that 0 goes through ColorClickListener.colorOf.
            fixedColorView.setFixedColor(ColorClickListener.colorOf(PreferenceHolder.preferences?.getInt(colorKey, 0) ?: 0))
            colorConfig.setOnClickListener(ColorClickListener(this, colorConfig, fixedColorView))
        }

        val darkModeConfig = findViewById<View>(R.id.dark_mode_option)!!
        val darkModeDivider = findViewById<View>(R.id.dark_mode_divider)!!
        if (is1x1) {
            darkModeConfig.visibility = View.GONE
            darkModeDivider.visibility = View.GONE
        } else {
            darkModeConfig.findViewById<ThemeTextView>(R.id.setting_option_title)!!.text = getString(R.string.widget_theme_mode)
            // The last argument tells the rows apart: 1 is dark mode here, 2 is shape and 0 is
            // size below.
            darkModeConfig.setOnClickListener(ConfigClickListener(this, darkModeConfig, 1))
            // This fills in the value label from stored settings right away, so the row never
            // shows empty text.
            updateDarkModeText()
        }

        val shapeConfig = findViewById<View>(R.id.shape_option)!!
        shapeConfig.findViewById<ThemeTextView>(R.id.setting_option_title)!!.text = getString(R.string.widget_shape)
        shapeConfig.setOnClickListener(ConfigClickListener(this, shapeConfig, 2))
        updateShapeText()

        val sizeConfig = findViewById<View>(R.id.size_option)!!
        sizeConfig.findViewById<ThemeTextView>(R.id.setting_option_title)!!.text = getString(R.string.widget_size)
        sizeConfig.setOnClickListener(ConfigClickListener(this, sizeConfig, 0))
        updateSizeText()

        // -1 means no extra UI. Subclasses override getConfigLayout and get
        // onExtraLayoutInflated only after their views exist.
        if (getConfigLayout() != -1) {
            // The layout is attached to config_container. onExtraLayoutInflated runs only after
            // this inflate succeeds.
            LayoutInflater.from(this).inflate(getConfigLayout(), findViewById<ViewGroup>(R.id.config_container), true)
            onExtraLayoutInflated()
        }

        // This runs after every row and the optional extra layout exist, so subclasses can look up
        // any of them.
        setupViews()
    }

    abstract fun setupViews()

    open fun getConfigLayout(): Int {
        return commonLayoutId
    }

    open fun onExtraLayoutInflated() {

    }

    fun updateDarkModeText() {
        val darkModeKey = "widget_dark_mode_$widgetId"
        // A missing key gives DEFAULT_INT (0) and null preferences also give 0, so both show the
        // day text.
        val mode = PreferenceHolder.preferences?.getInt(darkModeKey, DEFAULT_INT) ?: 0

        // Any value other than 1, including the missing-key default 0, shows day.
        val modeText = when (mode) {
            0 -> getString(R.string.widget_theme_mode_day)
            1 -> getString(R.string.widget_theme_mode_night)
            else -> getString(R.string.widget_theme_mode_day)
        }
        findViewById<View>(R.id.dark_mode_option)!!.findViewById<ThemeTextView>(R.id.setting_option_value)!!.text = modeText
    }


    fun updateShapeText() {
        val shapeKey = "widget_shape_$widgetId"
        // A missing shape defaults to 1 and shows a rounded rectangle. Only 0 shows circle.
        val shapeInt = PreferenceHolder.preferences?.getInt(shapeKey, 1) ?: 1
        val shapeText = if (shapeInt == 0) {
            getString(R.string.widget_shape_circle)
        } else {
            getString(R.string.widget_shape_round_rect)
        }
        findViewById<View>(R.id.shape_option)!!.findViewById<ThemeTextView>(R.id.setting_option_value)!!.text = shapeText
    }

    fun updateSizeText() {
        val sizeKey = "widget_size_$widgetId"
        // The default 1 shows medium. A stored 0 shows small, 2 shows large, and any other value,
        // such as 5, falls back to medium.
        val sizeInt = PreferenceHolder.preferences?.getInt(sizeKey, 1) ?: 1
        val sizeText = when (sizeInt) {
            0 -> getString(R.string.widget_size_small)
            2 -> getString(R.string.widget_size_large)
            else -> getString(R.string.widget_size_medium)
        }
        findViewById<View>(R.id.size_option)!!.findViewById<ThemeTextView>(R.id.setting_option_value)!!.text = sizeText
    }

    final override fun getContentLayout(): Int {
        return R.layout.activity_widget_common
    }

    companion object {
        /**
         * This is used only as the fallback for the dark-mode key.
         */
        const val DEFAULT_INT = 0
    }
}
