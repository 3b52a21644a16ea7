/*
 * Single OnClickListener whose kind chooses between opening a store page and closing the activity
 * that hosts the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.caldazo.walkr.common.UpgradeModel;

/**
 * Click handler of the walkr toolbar and the upgrade screen. Kind 4 (upgrade_update) opens the
 * store page of the package its UpgradeModel names, in the store app when it is there, else on the
 * web; kind 3 (upgrade_close) and kind 8 (menu_back) finish the activity showing the view.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    /**
     * Only kind 4 reads it, as an UpgradeModel; the one-argument constructor leaves it null.
     */
    public final Object target;

    public ClickAction(int kind) {
        this(kind, null);
    }

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Kind 4 returns before the activity search, so it never finishes an activity.
        if (kind == 4) {
            String pkg = ((UpgradeModel) target).packageName;
            ClickDispatcher.openStorePage(context, pkg);
            return;
        }
        // A view's context can be a ContextWrapper, such as a theme wrapper; base contexts are
        // unwrapped until an Activity appears or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
