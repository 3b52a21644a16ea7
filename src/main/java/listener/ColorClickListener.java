/*
 * The listener is both the row's click handler and the popup's callback. onClick passes itself to
 * PopThemeColor with the stored code, 0 when none is saved. The popup's choice comes back through
 * invoke, which writes the code under the key onClick read before painting the colour view.
 * Without preferences nothing is stored, but the colour still shows.
 */
package listener;

import android.content.SharedPreferences;
import android.view.View;

import com.caldazo.walkr.popup.PopThemeColor;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.widget.WidgetConfigCommonActivity;

import kotlin.Unit;
import unnamed.PreferenceHolder;
import kotlin.jvm.functions.Function1;

/**
 * Click listener of the colour row of the widget configuration screen: opens PopThemeColor, then
 * saves the picked colour code for this widget and shows its colour in the row.
 */
public final class ColorClickListener implements View.OnClickListener, Function1 {
    public final WidgetConfigCommonActivity activity;
    public final View row;
    public final ThemeRectRelativeLayout colorView;

    public ColorClickListener(WidgetConfigCommonActivity activity, View row, ThemeRectRelativeLayout colorView) {
        this.activity = activity;
        this.row = row;
        this.colorView = colorView;
    }

    /**
     * The colour of a PopThemeColor code: 0 green, 1 blue, 2 yellow, 3 orange, 4 purple, 5 red,
     * the same colours as the UI themes; any other code gives green.
     */
    public static int colorOf(int code) {
        // Codes outside 1 to 5, such as 7 or -1, take the default branch, so any stored value
        // yields a colour.
        switch (code) {
            case 1:
                return -14319106;
            case 2:
                return -13184;
            case 3:
                return -31134;
            case 4:
                return -1408804;
            case 5:
                return -587166;
            default:
                return -13387392;
        }
    }

    public final String getKey() {
        // One key per widget: widget id 42 gives widget_theme_color_42, so widgets keep separate
        // colours.
        return "widget_theme_color_" + activity.widgetId;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = PreferenceHolder.preferences;
        int current = prefs != null ? prefs.getInt(getKey(), 0) : 0;
        new PopThemeColor(activity, current, this).show(activity, colorView);
    }

    @Override
    public final Object invoke(Object code) {
        // The popup passes an Integer; any other argument makes this cast throw.
        int value = (Integer) code;
        SharedPreferences prefs = PreferenceHolder.preferences;
        if (prefs != null) {
            // Saved before the preview is restyled, so a later read of the key sees the new code.
            prefs.edit().putInt(getKey(), value).apply();
        }
        colorView.setFixedColor(colorOf(value));
        activity.applyPreviewStyle();
        return Unit.INSTANCE;
    }
}
