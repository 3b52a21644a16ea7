/*
 * Screen listing three setup tips (battery optimization, notifications, auto start), each row with
 * its own click listener and status icon. onResume recomputes all three icons from live system
 * state and a stored preference, so the screen shows current values each time it returns to the
 * foreground. It also queues a task on the content group to run one second later.
 */
package com.caldazo.walkr.notification;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.app.NotificationManagerCompat;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeIcon;

import unnamed.DimensionUtils;
import unnamed.PreferenceHolder;
import unnamed.RunnableTask;
import unnamed.SwipeBaseActivity;
import unnamed.TipClickListener;

public final class NotificationTipActivity extends SwipeBaseActivity {
    @Override
    public final int getContentLayout() {
        return R.layout.activity_notification_tip;
    }

    @Override
    public final int getDefaultTopMargin() {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
    }

    @Override
    public final int getHeaderLayout() {
        return R.layout.activity_notification_tip_header;
    }

    @Override
    public final void onLayoutReady() {
        // The three rows share one listener class and are told apart by the codes 0, 1 and 2.
        findViewById(R.id.tip_battery_opt).setOnClickListener(new TipClickListener(this, 0));
        findViewById(R.id.tip_notification).setOnClickListener(new TipClickListener(this, 1));
        findViewById(R.id.tip_auto).setOnClickListener(new TipClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateStatusIcons();
        // Posted after the immediate refresh, this task runs 1000 ms later on the content group's
        // queue.
        getContentGroup().postDelayed(new RunnableTask(16, this), 1000);
    }

    /**
     * Each icon follows the same rule: a met condition gives color mode 2 with icon_ok, and an
     * unmet one gives color mode 5 with icon_right.
     */
    public final void updateStatusIcons() {
        ThemeIcon powerIcon = (ThemeIcon) findViewById(R.id.icon_battery_opt_go);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Fails here with NullPointerException if the power service lookup returned null, before
        // isIgnoringBatteryOptimizations is called.
        powerManager.getClass();
        if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            powerIcon.setColorMode(2);
            powerIcon.setImageResId(R.drawable.icon_ok);
        } else {
            powerIcon.setColorMode(5);
            powerIcon.setImageResId(R.drawable.icon_right);
        }
        ThemeIcon notifyIcon = (ThemeIcon) findViewById(R.id.icon_notification_go);
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isGranted = true;
        // isGranted starts true, so below Android 8.0 the notification row always shows as met.
        // From 8.0 to 12 it follows whether notifications are enabled, and from 13 on it follows
        // the runtime POST_NOTIFICATIONS grant for this process.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            int permissionResult;
            if (sdkInt < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS)) {
                permissionResult = NotificationManagerCompat.from(this).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else {
                permissionResult = checkPermission(Manifest.permission.POST_NOTIFICATIONS, Process.myPid(), Process.myUid());
            }
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            isGranted = NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        if (isGranted) {
            notifyIcon.setColorMode(2);
            notifyIcon.setImageResId(R.drawable.icon_ok);
        } else {
            notifyIcon.setColorMode(5);
            notifyIcon.setImageResId(R.drawable.icon_right);
        }
        ThemeIcon autoIcon = (ThemeIcon) findViewById(R.id.icon_auto_start_go);
        // The shared preferences holder may not be set up yet; a null holder and a missing key
        // both count as auto start off.
        SharedPreferences sharedPreferences = PreferenceHolder.preferences;
        boolean autoStart = false;
        if (sharedPreferences != null) {
            autoStart = sharedPreferences.getBoolean("key_auto_start", false);
        }
        if (autoStart) {
            autoIcon.setColorMode(2);
            autoIcon.setImageResId(R.drawable.icon_ok);
            return;
        }
        autoIcon.setColorMode(5);
        autoIcon.setImageResId(R.drawable.icon_right);
    }
}
