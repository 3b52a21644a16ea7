/*
 * Closes the widget configuration screen from either of its buttons, branching on kind. Any kind
 * other than 1 acts as cancel and only finishes. Kind 1 redraws the widget and sets RESULT_OK
 * before finish, because a result set after finish does not reach the caller.
 */
package listener;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.caldazo.walkr.widget.WidgetConfigBaseActivity;

/**
 * Click listener of the widget configuration buttons: kind 0 cancels, kind 1 renders the widget
 * and returns RESULT_OK with its id.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final WidgetConfigBaseActivity activity;
    public final int kind;

    public WidgetClickListener(WidgetConfigBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cancelled result was set when the screen opened, so cancel only closes it.
        if (kind == 1) {
            activity.refreshWidget();
            Intent result = new Intent();
            // The host reads the widget id from this result's extras.
            result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
            activity.setResult(Activity.RESULT_OK, result);
        }
        activity.finish();
    }
}
