/*
 * Builds the home screen and wires every control on it. When the welcome flag is not stored it
 * starts WelcomeActivity, passing this class so that screen can come back here. It then sets up
 * the current-theme card, eight theme tiles, the on/off switch, two sliders, the
 * battery-optimization row and a native ad card. The switch follows the view model's enabled
 * LiveData, while the sliders start from stored preference values. onResume and onPause bracket a
 * usage period for ReviewPrompt, and both system bars take ThemeManager's card colour.
 */
package com.caldazo.dark.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.caldazo.dark.R$id;
import com.caldazo.dark.R$layout;
import com.caldazo.dark.R$string;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeSwitch;
import com.caldazo.walkr.theme.ThemeTextView;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import unnamed.AdConfig;
import unnamed.AdUtils;
import unnamed.BaseThemeActivity;
import unnamed.BoundHolder;
import unnamed.ClickDispatcher;
import unnamed.DelayedMenuTask;
import unnamed.DelayedViewHost;
import unnamed.FilterTheme;
import unnamed.HomeClickListener;
import unnamed.HomeViewModel;
import unnamed.ItemBinder;
import unnamed.MenuWrapper;
import unnamed.OverlayPermissionCallback;
import unnamed.ReviewPrompt;
import unnamed.SeekBarListener;
import unnamed.SwitchCheckedListener;
import unnamed.SwitchStateObserver;
import unnamed.ThemeManager;
import unnamed.ThemeRegistry;
import unnamed.PreferenceHolder;

public final class HomeActivity extends BaseThemeActivity {

    /**
     * Raw list of the eight theme tiles in layout order; onCreate casts each element to
     * ThemeRectRelativeLayout and gives it a ClickDispatcher built with the tile itself.
     */
    public final ArrayList themeViews = new ArrayList();
    public HomeViewModel viewModel;

    /**
     * Both slider listeners are built once with this activity and an integer selector (1 here, 0
     * for brightness) and attached to their SeekBars in onCreate.
     */
    public final SeekBarListener alphaSeekListener = new SeekBarListener(this, 1);
    public final SeekBarListener brightnessSeekListener = new SeekBarListener(this, 0);

    @Override
    public final int getLayoutRes() {
        return R$layout.activity_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A ViewModelProvider scoped to this activity returns the same HomeViewModel instance
        // across configuration changes, so the switch state outlives recreation.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // the welcome screen is shown until it has been seen once
        SharedPreferences prefs = PreferenceHolder.preferences;
        // Null preferences count as "not yet seen", so the welcome screen opens in that case too.
        if (prefs != null ? !prefs.getBoolean("key_welcome_show", false) : true) {
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            // WelcomeActivity reads this "home_class" extra and hands it to its Go button's
            // ClickDispatcher.
            welcomeIntent.putExtra("home_class", HomeActivity.class);
            startActivity(welcomeIntent);
            // finish() does not end onCreate, so the rest of it still runs for this instance after
            // the welcome screen is started.
            finish();
        }
        // A new launch is counted and the review check is posted.
        if (savedInstanceState == null) {
            // Guarded by savedInstanceState == null, so a recreated activity, for example after
            // rotation, neither counts another launch nor posts the task again.
            ReviewPrompt.countLaunch(PreferenceHolder.preferences);
            new DelayedMenuTask(1, new DelayedViewHost(this, getWindow().getDecorView())).invoke();
        }

        findViewById(R$id.setting).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R$id.theme_tip).setOnClickListener(new HomeClickListener(this, 2));

        themeViews.add(findViewById(R$id.theme_moon));
        themeViews.add(findViewById(R$id.theme_nature));
        themeViews.add(findViewById(R$id.theme_fire));
        themeViews.add(findViewById(R$id.theme_bulb));
        themeViews.add(findViewById(R$id.theme_lamp));
        themeViews.add(findViewById(R$id.theme_dawn));
        themeViews.add(findViewById(R$id.theme_umbrella));
        themeViews.add(findViewById(R$id.theme_sun_cloud));
        Iterator iterator = themeViews.iterator();
        while (iterator.hasNext()) {
            ThemeRectRelativeLayout themeView = (ThemeRectRelativeLayout) iterator.next();
            themeView.setOnClickListener(new ClickDispatcher(this, themeView, 1));
        }

        // Fills the current-theme card from ThemeRegistry before the switch and sliders are wired.
        this.updateCurrentColorView();
        ThemeSwitch switchButton = findViewById(R$id.switch_button);
        MutableLiveData<Boolean> switchState = viewModel.enabled;
        SwitchStateObserver switchUpdater = new SwitchStateObserver(switchButton, this, 1);
        // The switch follows the view model while this activity's lifecycle is active.
        switchState.observe(this, switchUpdater);

        // The switch gets both an observer for model-driven updates and a checked-change listener
        // for user input.
        switchButton.setOnCheckedChangeListener(new SwitchCheckedListener(this, switchButton, 0));
        SeekBar alphaBar = findViewById(R$id.progress_bar_alpha);
        SharedPreferences alphaPrefs = PreferenceHolder.preferences;
        // Starts at the stored alpha, or at 30 when the preferences are null or the key is absent.
        alphaBar.setProgress(alphaPrefs != null ? alphaPrefs.getInt("key_color_alpha", 30) : 30);
        alphaBar.setOnSeekBarChangeListener(alphaSeekListener);
        SeekBar brightnessBar = findViewById(R$id.progress_bar_brightness);
        SharedPreferences brightnessPrefs = PreferenceHolder.preferences;
        // Starts at the stored brightness, or at 60 by the same fallback.
        brightnessBar.setProgress(brightnessPrefs != null ? brightnessPrefs.getInt("key_brightness_alpha", 60) : 60);
        brightnessBar.setOnSeekBarChangeListener(brightnessSeekListener);
        // onResume calls this again, so the row is re-read from PowerManager each time the screen
        // returns.
        updateBatteryOptimizationView();
        BoundHolder adHolder = new BoundHolder(findViewById(R$id.ad_container));
        // The ad utilities are initialized before the holder is given its presenter and bound.
        AdUtils.initialize();
        adHolder.setPresenter(new ItemBinder(2));
        int layoutRes = com.caldazo.walkr.R.layout.admob_native_ad_card;
        AdConfig adConfig = new AdConfig(2, "ca-app-pub-0000000000000000/0000000000", true, 0, 0, 0, 0, layoutRes);
        adHolder.bind(new MenuWrapper(1004, adConfig, null, 12));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReviewPrompt.startUse();
        updateBatteryOptimizationView();
        // The extra is removed right after it is seen, so later resumes with the same intent do
        // not show the dialog again.
        if (this.getIntent().getBooleanExtra("extra_show_permission_dialog", false)) {
            this.getIntent().removeExtra("extra_show_permission_dialog");
            // The dialog only appears while overlay drawing is not yet allowed; if it is already
            // granted, the extra is simply consumed.
            if (!Settings.canDrawOverlays(this)) {
                DialogMessage messageDialog = new DialogMessage(this.getString(R$string.permission_floating_content), 5);
                messageDialog.callback = new OverlayPermissionCallback(this, messageDialog, 22);
                messageDialog.show(this);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // stopUse takes the preferences, matching the startUse call in onResume.
        ReviewPrompt.stopUse(PreferenceHolder.preferences);
    }

    @Override
    public final int getStatusBarColor() {
        return ThemeManager.cardColor;
    }

    @Override
    public final int getNavigationBarColor() {
        return ThemeManager.cardColor;
    }

    /**
     * This hides the battery-optimization row and its divider when the package is already
     * exempt. Otherwise it shows both and makes the row clickable.
     */
    public final void updateBatteryOptimizationView() {
        View divider = findViewById(R$id.disappear_opt_divider);
        View optimizationView = findViewById(R$id.disappear_opt);
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isIgnoringBatteryOptimizations(this.getPackageName())) {
            divider.setVisibility(View.GONE);
            optimizationView.setVisibility(View.GONE);
            return;
        }

        divider.setVisibility(View.VISIBLE);
        optimizationView.setVisibility(View.VISIBLE);
        optimizationView.setOnClickListener(new HomeClickListener(this, 0));
    }

    public final void updateCurrentColorView() {
        // Looks up the theme stored under ThemeRegistry.currentTheme(); its single colour is
        // applied to both the swatch and the temperature text.
        FilterTheme theme = ThemeRegistry.themes.get(ThemeRegistry.currentTheme());
        ThemeRectRelativeLayout colorView = findViewById(R$id.current_color);
        int color = theme.color;
        colorView.setFixedColor(color);
        ThemeTextView nameView = findViewById(R$id.current_name);
        nameView.setText(this.getString(theme.nameRes));
        ThemeIcon iconView = findViewById(R$id.current_icon);
        iconView.setImageResId(theme.iconRes);
        ThemeTextView temperatureView = findViewById(R$id.current_temperature);
        temperatureView.setFixedColor(color);
        temperatureView.setText(theme.temperature);
    }

}
