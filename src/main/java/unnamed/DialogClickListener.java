/*
 * Shared click listener that dismisses its dialog the same way whatever kind it was given.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.dialog.DialogBase;

/**
 * Button clicks of the walkr dialogs, merged into one class: kind 0 DialogCustom's stock buttons,
 * 1 DialogInput's buttons, 2 DialogLoading's confirm button, 3 DialogTimeInput's negative button.
 * Each closes its dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final DialogBase dialog;
    public final int kind;

    public DialogClickListener(DialogBase dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the dialog given at construction is dismissed.
        dialog.dismiss();
    }
}
