/*
 * One listener class serves both dialog buttons; the button is chosen at construction.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.dialog.DialogMessage;

/**
 * Buttons of DialogMessage: 0 is the positive, 1 the negative button. Each closes the dialog and
 * then tells its callback, if any.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final DialogMessage dialog;
    public final int button;

    public MessageClickListener(DialogMessage dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Read after dismissing, so the callback runs against a dialog that is already closed.
        // With no callback, the click only closes the dialog.
        DialogButtonListener callback = dialog.callback;
        if (callback == null) {
            return;
        }
        // Any value other than 0 is treated as the negative button.
        if (button == 0) {
            callback.onPositive();
        } else {
            callback.onNegative();
        }
    }
}
