/*
 * kind fixes three things together: the key prefix, the default value and the popup class. onPick
 * uses kind again to choose which row text to refresh. The popup gets this listener and calls
 * onPick with the chosen value, which goes under the same per-widget key that onClick read.
 */
package listener;

import android.content.SharedPreferences;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.popup.PopDarkMode;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.popup.PopShape;
import com.caldazo.walkr.popup.PopSize;
import com.caldazo.walkr.widget.WidgetConfigCommonActivity;

import unnamed.OnPickListener;
import unnamed.PreferenceHolder;

/**
 * Click listener of the size (kind 0), dark mode (kind 1) and shape (kind 2) rows of the widget
 * configuration screen: opens the matching popup at the row's value, then saves the pick for this
 * widget and refreshes the row text and the preview.
 */
public final class ConfigClickListener implements View.OnClickListener, OnPickListener {
    public final WidgetConfigCommonActivity activity;
    public final View row;
    public final int kind;

    public ConfigClickListener(WidgetConfigCommonActivity activity, View row, int kind) {
        this.activity = activity;
        this.row = row;
        this.kind = kind;
    }

    /**
     * The preference key of this row for the widget being configured.
     */
    public final String getKey() {
        // Kind 1 with widget id 42 gives widget_dark_mode_42. Any kind other than 0 or 1 is
        // treated as shape.
        String prefix = kind == 0 ? "widget_size_" : kind == 1 ? "widget_dark_mode_" : "widget_shape_";
        return prefix + activity.widgetId;
    }

    @Override
    public final void onClick(View view) {
        // Same defaults as the row texts: size and shape 1, dark mode 0.
        SharedPreferences prefs = PreferenceHolder.preferences;
        // Without preferences the same defaults are used, so the popup still opens with a value
        // selected.
        int current = prefs != null ? prefs.getInt(getKey(), kind == 1 ? 0 : 1) : (kind == 1 ? 0 : 1);
        PopMenu popup;
        if (kind == 0) {
            popup = new PopSize(activity, current, this);
        } else if (kind == 1) {
            popup = new PopDarkMode(activity, current, this);
        } else {
            popup = new PopShape(activity, current, this);
        }
        popup.show(activity, row.findViewById(R.id.setting_option_value_bg));
    }

    @Override
    public final void onPick(int value) {
        SharedPreferences prefs = PreferenceHolder.preferences;
        if (prefs != null) {
            // With no preferences nothing is saved, yet the texts and the preview are still
            // refreshed.
            prefs.edit().putInt(getKey(), value).apply();
        }
        // Same kind test as getKey and onClick, so the popup, the key and the text update always
        // refer to the same row.
        if (kind == 0) {
            activity.updateSizeText();
        } else if (kind == 1) {
            activity.updateDarkModeText();
        } else {
            activity.updateShapeText();
        }
        activity.applyPreviewStyle();
    }
}
