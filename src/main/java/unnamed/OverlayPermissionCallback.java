/*
 * Button handler for the overlay-permission dialog. The activity and dialog it acts on are fixed
 * at construction, and both buttons behave the same whatever kind holds.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.caldazo.walkr.dialog.DialogMessage;

/**
 * Callback of the overlay-permission dialog (kind 22): the positive button opens the system
 * screen that grants this app overlay permission, the negative one only closes the dialog.
 */
public final class OverlayPermissionCallback implements DialogButtonListener {
    public final AppCompatActivity activity;
    public final DialogMessage dialog;
    public final int kind;

    public OverlayPermissionCallback(AppCompatActivity activity, DialogMessage dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onPositive() {
        // The package: URI narrows the overlay settings screen to this app's own entry. The dialog
        // stays open behind that screen, since only the negative button dismisses it.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }

    @Override
    public void onNegative() {
        dialog.dismiss();
    }
}
