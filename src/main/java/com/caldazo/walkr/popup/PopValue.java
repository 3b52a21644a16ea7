/*
 * Shows a popup whose seek bar lets the user pick an integer from min to max, starting at
 * progress. The constructor stores the four values. onInflated then finds the seek bar in the
 * layout named by getLayoutId, loads the range and start value into it, and attaches a change
 * listener built from this popup.
 */
package com.caldazo.walkr.popup;

import android.content.Context;
import android.os.Build;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeSeekBar;

import unnamed.MathUtils;
import unnamed.SeekBarListener;
import kotlin.jvm.functions.Function1;

public final class PopValue extends PopBase {
    public final int min;
    public final int max;
    public final int progress;
    public final Function1 listener;

    @Override
    public int getLayoutId() {
        return R.layout.pop_value;
    }

    @Override
    public final void onInflated() {
        ThemeSeekBar seekBar = (ThemeSeekBar) findViewById(R.id.seek_bar);
        // The start value is clamped into [min, max] first. For min 5 and max 10, progress 12
        // becomes 10 and progress 3 becomes 5.
        int progress = MathUtils.clamp(getProgress(), getMin(), getMax());
        // SeekBar.setMin exists only from API 26 (Oreo), so older devices set just the max and the
        // bar's range starts at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(getMin());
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
        return this.min;
    }

    public final int getMax() {
        return this.max;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * A seek bar from min to max starting at progress; listener receives every new value.
     */
    public PopValue(Context context, int min, int max, int progress, Function1 listener) {
        super(context);
        this.min = min;
        this.max = max;
        this.progress = progress;
        this.listener = listener;
    }
}
