/*
 * Draws two filled wave paths, a translucent back wave under an opaque front wave, in a theme
 * colour and clipped to a rounded rectangle. The constructor sets up the paints and registers with
 * ThemeManager, so onToggled can recolour them. When the context is a LifecycleOwner, it also
 * launches a WaveAnimationTask on that lifecycle's scope. onDraw only clips and fills wavePath and
 * backWavePath as they stand. On the first draw with a nonzero width, it also builds the corner
 * clip and sets frequency.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.caldazo.walkr.R;

import unnamed.Checks;
import unnamed.DimensionUtils;
import unnamed.MathUtils;
import unnamed.OnToggleListener;
import unnamed.LifecycleScope;
import unnamed.ThemeManager;
import unnamed.WaveAnimationTask;

public final class WaveView extends View implements OnToggleListener {
    public final Path wavePath;
    public final float amplitude;
    public final Path backWavePath;
    public final Path cornerPath;
    public final Paint wavePaint;
    public final Paint backWavePaint;
    public boolean initialized;
    public int waveHeight;
    public final int colorIndex;
    /**
     * One wave period spans 1.5 view widths (see the frequency formula in onDraw).
     */
    public final float widthFactor;
    public double frequency;
    public float phaseShift;
    public final float progressStep;
    /**
     * Taken once from the initial waveHeight: 6 dp gives 3.6 dp. setWaveHeight does not change it.
     */
    public float amplitudeScale;
    public float cornerRadius;
    public int progress;

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.amplitude = 20.0f;
        this.wavePath = new Path();
        this.backWavePath = new Path();
        this.cornerPath = new Path();
        this.wavePaint = new Paint();
        this.backWavePaint = new Paint();
        this.colorIndex = 2;
        this.widthFactor = 1.5f;
        // 6 dp converted to whole pixels for the current display.
        this.waveHeight = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
        this.progressStep = 0.03f;
        this.amplitudeScale = this.waveHeight * 0.6f;
        this.cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.progress = 100;
        ThemeManager.addListener(this);
        int color = ThemeManager.getThemeColor(this.colorIndex);
        this.wavePaint.setColor(color);
        this.wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint.setAntiAlias(true);
        this.backWavePaint.setColor(color);
        // The alpha is set after setColor because setColor replaces the alpha with the colour's
        // own. 100 of 255 leaves the back wave about 40% opaque.
        this.backWavePaint.setAlpha(100);
        this.backWavePaint.setStyle(Paint.Style.FILL);
        this.backWavePaint.setAntiAlias(true);
        // The animation task starts only when the context is a LifecycleOwner. Otherwise nothing
        // here moves the waves.
        LifecycleOwner scopeProvider = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (scopeProvider != null) {
            Checks.launch(LifecycleScope.getScope(scopeProvider), new WaveAnimationTask(this, null, 0));
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Replaces the value set earlier in this constructor. Without the attribute, it is 12 dp
        // rounded to whole pixels using the system display metrics.
        this.cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.WaveView_corner_radius, MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, Resources.getSystem().getDisplayMetrics())));
        typedArray.recycle();
    }

    @Override
    public final void onToggled(boolean mode) {
        Paint paint = this.wavePaint;
        int color = ThemeManager.getThemeColor(this.colorIndex);
        paint.setColor(color);
        Paint paint2 = this.backWavePaint;
        paint2.setColor(color);
        // Alpha is reapplied after setColor for the same reason as in the constructor.
        paint2.setAlpha(100);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Waits for a real width, because both the clip rectangle and frequency depend on the view
        // size. Example: width 400 gives 2π / 600, about 0.0105 radians per pixel.
        if (!this.initialized && getWidth() != 0) {
            this.initialized = true;
            setCornerRadius(this.cornerRadius);
            this.frequency = 6.283185307179586d / (getWidth() * this.widthFactor);
        }
        // The clip covers both paths. The back wave is drawn first so the front wave paints over
        // it.
        canvas.clipPath(this.cornerPath);
        canvas.drawPath(this.backWavePath, this.backWavePaint);
        canvas.drawPath(this.wavePath, this.wavePaint);
    }

    public final void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        float[] outerRadius = {radius, radius, radius, radius, radius, radius, radius, radius};
        this.cornerPath.reset();
        // The rectangle uses the current width and height. Outside setCornerRadius calls, it is
        // built only on the first draw.
        this.cornerPath.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), outerRadius, Path.Direction.CCW);
    }

    public final void setProgress(int i) {
        this.progress = i;
        // Only stores the value and requests a redraw. onDraw itself does not read progress.
        invalidate();
    }

    public final void setWaveHeight(int i) {
        this.waveHeight = i;
        invalidate();
    }
}
