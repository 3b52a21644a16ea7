/*
 * One listener class serves both DialogRate buttons, told apart by button; any value other than 1
 * only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caldazo.walkr.dialog.DialogRate;

/**
 * Buttons of DialogRate: 0 (button_cancel) closes the dialog, 1 (button_google) opens the app's
 * store page, falling back to the web page, and closes the dialog.
 */
public final class RateClickListener implements View.OnClickListener {
    public final DialogRate dialog;
    public final int button;

    public RateClickListener(DialogRate dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 1) {
            Context context = view.getContext();
            String pkg = context.getPackageName();
            // The store page is opened for the app's own package name, and the dialog is dismissed
            // afterwards in either case.
            ClickDispatcher.openStorePage(context, pkg);
        }
        dialog.dismiss();
    }
}
