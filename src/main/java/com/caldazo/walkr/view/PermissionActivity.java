/*
 * Opens the system settings screen whose action is given in the permission_name extra, and
 * finishes as soon as that screen returns any result, or at once if building or starting the
 * intent throws. The usage-access action opens without data. Any other action gets a package: URI
 * naming this app, so the settings page is for this app.
 */
package com.caldazo.walkr.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import unnamed.Checks;
import androidx.appcompat.app.AppCompatActivity;

public final class PermissionActivity extends AppCompatActivity {
    public String permissionName;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.permissionName = getIntent().getStringExtra("permission_name");
            Intent intent;

            if (Checks.areEqual(this.permissionName, Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
                intent = new Intent(this.permissionName);
            } else {
                intent = new Intent(this.permissionName, Uri.parse("package:" + getPackageName()));
            }

            // A recreated screen waits for the settings screen it opened before.
            if (savedInstanceState == null) startActivityForResult(intent, 1024);
        } catch (Exception e) {
            finish();
        }
    }
}
