package com.caldazo.sound.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldazo.sound.fragment.SoundFragment;
import com.caldazo.walkr.base.ThemeActivity;
import unnamed.ThemeManager;
import com.caldazo.walkr.theme.ThemeTabToolbar;

import soundres.Ids;
import soundres.Layouts;
import soundres.Strings;

public abstract class SoundBaseActivity extends ThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.sound_activity_normal);

        // needVip from the subclass is passed to the fragment under the key intent_need_vip.
        Fragment fragment = new SoundFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_need_vip", needVip());
        fragment.j1(bundle);
        o().i()
                .n(Ids.content, fragment)
                .f();

        ThemeTabToolbar toolbar = findViewById(Ids.toolbar);
        toolbar.setup(null, new ThemeTabToolbar.Tab(getString(Strings.title)));
    }

    public abstract boolean needVip();

    @Override
    public int getStatusBarColor() {
        // The status bar and the navigation bar both follow the current theme color.
        return ThemeManager.getInstance().getThemeColor();
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getThemeColor();
    }
}
