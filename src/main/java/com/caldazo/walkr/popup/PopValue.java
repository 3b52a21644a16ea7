package com.caldazo.walkr.popup;

import android.os.Build;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeSeekBar;

import unnamed.MathUtils;
import unnamed.SeekBarListener;
import unnamed.SelectionChangeListener;
import unnamed.ViewUtils;

public final class PopValue extends PopBase {
    @Override
    public int getLayoutId() {
        return R.layout.pop_value;
    }

    @Override
    public final void onInflated() {
        ThemeSeekBar seekBar = (ThemeSeekBar) findViewById(R.id.seek_bar);
        // Progress is forced into [min, max] first. For example, 150 with min 0 and max 100
        // becomes 100.
        int progress = MathUtils.clamp(getProgress(), getMin(), getMax());
        // Both branches set max before progress, because SeekBar clamps setProgress to the current
        // max.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewUtils.applySeekBarStyle(seekBar);
            seekBar.setMax(getMax());
            seekBar.setProgress(progress);
        } else {
            seekBar.setMax(getMax());
            seekBar.setProgress(MathUtils.clamp(progress, getMin(), getMax()));
        }
        seekBar.setOnSeekBarChangeListener(
                new SeekBarListener(this, 2));
    }

    public final int getMin() {
        return 0;
    }

    public final int getMax() {
        return 0;
    }

    public final SelectionChangeListener getListener() {
        return null;
    }

    public final int getProgress() {
        return 0;
    }

    protected PopValue() {
        super(null);
    }
}
