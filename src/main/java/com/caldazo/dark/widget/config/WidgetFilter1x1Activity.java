/*
 * Configuration screen for one 1x1 filter widget, identified by the inherited widgetId.
 * applyPreviewStyle sizes and shapes the preview from per-widget preferences and colors it with
 * the widget's theme. setupViews wires the theme option row to a ClickDispatcher and shows the
 * current theme name. refreshWidget redraws the real widget. Both the preview and the option row
 * fall back to the "nature" theme when the stored key is unknown.
 */
package com.caldazo.dark.widget.config;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.dark.R$id;
import com.caldazo.dark.R$layout;
import com.caldazo.dark.R$string;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.widget.WidgetConfigCommonActivity;

import java.util.Objects;

import unnamed.ClickDispatcher;
import unnamed.DimensionUtils;
import unnamed.FilterTheme;
import unnamed.PreferenceHolder;
import unnamed.ThemeRegistry;
import unnamed.WidgetFilterUpdater;

public final class WidgetFilter1x1Activity extends WidgetConfigCommonActivity {

    @Override
    public final int getConfigLayout() {
        return R$layout.widget_config_filter_theme;
    }

    @Override
    public final int getPreviewLayout() {
        return R$layout.preview_filter_1x1;
    }

    @Override
    public final void applyPreviewStyle() {
        ThemeRectRelativeLayout bg = findViewById(R$id.widget_bg);
        ThemeIcon icon = findViewById(R$id.filter_icon);

        // Size
        String sizeKey = DimensionUtils.concat("widget_size_", widgetId);
        SharedPreferences sizePrefs = PreferenceHolder.preferences;
        int size = sizePrefs != null ? sizePrefs.getInt(sizeKey, 1) : 1;

        // 0 gives 60dp and 2 gives 72dp; 1, the default, and any other value give 66dp.
        int sizeDp;
        switch (size) {
            case 2 -> sizeDp = 72;
            case 0 -> sizeDp = 60;
            default -> sizeDp = 66;
        }
        int widgetSize = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, sizeDp);

        // Shape
        String shapeKey = DimensionUtils.concat("widget_shape_", widgetId);
        int shape = 1;
        SharedPreferences prefs = PreferenceHolder.preferences;
        if (prefs != null) shape = prefs.getInt(shapeKey, 1);
        // Shape 0 gives a radius of half the side; any other value gives a third. At 66dp and
        // density 3.0 (198 px) these are 99 px and 66 px.
        int widgetRadius = (shape == 0) ? widgetSize / 2 : widgetSize / 3;

        String theme = WidgetFilterUpdater.getThemeForWidget(widgetId);
        FilterTheme filterTheme = ThemeRegistry.findTheme(theme);
        // requireNonNull throws if even "nature" is not registered.
        if (filterTheme == null)
            filterTheme = Objects.requireNonNull(ThemeRegistry.findTheme("nature"));

        ViewGroup.LayoutParams bgLayoutParams = bg.getLayoutParams();
        bgLayoutParams.width = bgLayoutParams.height = widgetSize;
        bg.setLayoutParams(bgLayoutParams);
        bg.setRadius(widgetRadius);
        bg.setFixedColor(filterTheme.color);
        icon.setFixedColor(0xff202124);
        icon.setImageResId(filterTheme.iconRes);
        ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
        // The icon side is 2/5 of the widget side, so 198 px gives (int) 79.2 = 79 px.
        iconLayoutParams.width = iconLayoutParams.height = (int) (widgetSize / 2.5);
        icon.setLayoutParams(iconLayoutParams);
    }

    @Override
    public final void setupViews() {
        View filterThemeOption = findViewById(R$id.filter_theme_option);
        ThemeTextView title = filterThemeOption.findViewById(com.caldazo.walkr.R.id.setting_option_title);
        title.setText(getString(R$string.filter_name));
        // Clicks on the option row go to a ClickDispatcher built with this activity, the row and
        // code 5.
        filterThemeOption.setOnClickListener(new ClickDispatcher(this, filterThemeOption, 5));
        // Fills in the value text right after setup, so the row shows the stored theme before any
        // click.
        refreshThemeOption();
    }

    /**
     * Shows the widget's theme name in the option row, using the same "nature" fallback as the
     * preview.
     */
    public final void refreshThemeOption() {
        View filterThemeOption = findViewById(R$id.filter_theme_option);
        ThemeTextView value = filterThemeOption.findViewById(com.caldazo.walkr.R.id.setting_option_value);

        String theme = WidgetFilterUpdater.getThemeForWidget(widgetId);
        FilterTheme filterTheme = ThemeRegistry.findTheme(theme);
        if (filterTheme == null)
            filterTheme = Objects.requireNonNull(ThemeRegistry.findTheme("nature"));

        value.setText(getString(filterTheme.nameRes));
    }

    @Override
    public final void refreshWidget() {
        // Redraws the placed widget with the id being configured, through the same updater the 1x1
        // provider uses.
        WidgetFilterUpdater.updateWidgetFilter1x1(this, widgetId);
    }
}
