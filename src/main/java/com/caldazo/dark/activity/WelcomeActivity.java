/*
 * Onboarding screen that HomeActivity opens when no welcome flag is stored. onCreate writes that
 * flag, so the next HomeActivity launch skips this screen, and gives the Go button a
 * ClickDispatcher holding the home class from the intent. createAdapter and setupItems fill
 * OnboardingActivity's adapter with four instruction cards and spacers. Both system bars use the
 * theme background colour.
 */
package com.caldazo.dark.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;

import com.caldazo.dark.R$drawable;
import com.caldazo.dark.R$id;
import com.caldazo.dark.R$layout;
import com.caldazo.dark.R$string;

import java.util.ArrayList;

import unnamed.Checks;
import unnamed.ClickDispatcher;
import unnamed.RowType;
import unnamed.AdapterBase;
import unnamed.MultiTypeAdapter;
import unnamed.ThemeManager;
import unnamed.DimensionUtils;
import unnamed.MenuWrapper;
import unnamed.InstructionCardType;
import unnamed.SpaceItem;
import unnamed.PreferenceHolder;
import unnamed.OnboardingActivity;

public final class WelcomeActivity extends OnboardingActivity {

    @Override
    public final int getLayoutRes() {
        return R$layout.activity_welcome;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The class comes from the "home_class" extra; if this screen starts without that extra it
        // is null and is passed on as is.
        Class homeClass = (Class) this.getIntent().getSerializableExtra("home_class");
        SharedPreferences prefs = PreferenceHolder.preferences;
        // With null preferences nothing is written, and HomeActivity treats a missing flag as
        // unseen, so it would open this screen again on the next launch.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_welcome_show", true);
            // apply() queues the write instead of blocking the UI thread.
            editor.apply();
        }

        this.findViewById(R$id.action_go).setOnClickListener(new ClickDispatcher(this, homeClass,  4));
    }

    @Override
    public final int getStatusBarColor() {
        // This screen uses the theme background colour for both system bars, where HomeActivity
        // uses the card colour.
        return ThemeManager.backgroundColor;
    }

    @Override
    public final int getNavigationBarColor() {
        return ThemeManager.backgroundColor;
    }

    @Override
    public final MultiTypeAdapter createAdapter() {
        return new MultiTypeAdapter(1);
    }

    @Override
    public final void setupItems() {
        ArrayList itemList = new ArrayList();
        itemList.add(new MenuWrapper(InstructionCardType.IMAGE_LEFT, Integer.valueOf(R$drawable.img_sleep_trouble), Integer.valueOf(R$string.welcome_sleep_title), Integer.valueOf(R$string.welcome_sleep_content)));
        itemList.add(new MenuWrapper(RowType.SPACE, new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        itemList.add(new MenuWrapper(InstructionCardType.IMAGE_RIGHT, Integer.valueOf(R$drawable.img_blue_light), Integer.valueOf(R$string.welcome_blue_night_title), Integer.valueOf(R$string.welcome_blue_night_content)));
        itemList.add(new MenuWrapper(RowType.SPACE, new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        itemList.add(new MenuWrapper(InstructionCardType.IMAGE_LEFT, Integer.valueOf(R$drawable.img_melatonin), Integer.valueOf(R$string.welcome_melatonin_title), Integer.valueOf(R$string.welcome_melatonin_content)));
        itemList.add(new MenuWrapper(RowType.SPACE, new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f), 0, 30), null, 12));
        itemList.add(new MenuWrapper(InstructionCardType.IMAGE_RIGHT, Integer.valueOf(R$drawable.img_filter), Integer.valueOf(R$string.welcome_filter_title), Integer.valueOf(R$string.welcome_filter_content)));
        // Only this list ends with a 120 dip spacer, which InstructionsActivity's otherwise
        // identical list lacks.
        itemList.add(new MenuWrapper(RowType.SPACE, new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f), 0, 30), null, 12));
        AdapterBase adapter = this.adapterHolder;
        // setupItems needs adapterHolder to be set already; when it is null,
        // Checks.throwUninitialized reports it, and the throw null stops execution even if that
        // call returns.
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        adapter.items = itemList;
        adapter.refresh();
    }
}
