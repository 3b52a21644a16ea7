/*
 * Opens the store page of the app captured at construction. It passes the activity as the
 * launching context, together with the package name. The clicked view plays no part in which page
 * opens.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.growth.GrowthSheetActivity;

/**
 * Clicks of GrowthSheetActivity's header (kind 0) and install footer (kind 1): both open the
 * app's store page, in the store app when it is there, else on the web.
 */
public final class GrowthClickListener implements View.OnClickListener {
    public final GrowthAppInfo app;
    public final GrowthSheetActivity activity;
    public final int kind;

    public GrowthClickListener(GrowthAppInfo app, GrowthSheetActivity activity, int kind) {
        this.app = app;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only the package name is passed on, so the app's other resource fields do not affect
        // which page opens.
        ClickDispatcher.openStorePage(activity, app.packageName);
    }
}
