/*
 * Hosts SoundFragment in a themed activity. The layout is inflated into the base class's content
 * group, and the fragment replaces R.id.content, carrying an argument taken from the subclass's
 * needVip. The toolbar gets a single title tab, and the status and navigation bars both use the
 * current theme color.
 */
package com.caldazo.sound.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldazo.sound.fragment.SoundFragment;
import com.caldazo.sound.R;
import unnamed.BaseThemeActivity;
import unnamed.ThemeManager;
import com.caldazo.walkr.theme.ThemeToolbar;

public abstract class SoundBaseActivity extends BaseThemeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.sound_activity_normal, getContentGroup(), true);

        Fragment fragment = new SoundFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_need_vip", needVip());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commit();

        ThemeToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setup(null, new ThemeToolbar.Tab(getString(R.string.title)));
    }

    /**
     * Read once in onCreate and passed to the fragment under intent_need_vip, so a later change in
     * the value does not reach the fragment already shown.
     */
    public abstract boolean needVip();

    @Override
    public int getStatusBarColor() {
        return ThemeManager.getInstance().getThemeColor();
    }

    @Override
    public int getNavigationBarColor() {
        return ThemeManager.getInstance().getThemeColor();
    }
}
