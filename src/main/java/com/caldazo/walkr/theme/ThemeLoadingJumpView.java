/*
 * Draws a horizontal row of filled circles of one radius, one per four-radius cell across the
 * width, and lifts the active one upward by jumpFraction of half the height. startJumping replaces
 * any earlier animator with an endless 0-to-1 animator whose update and end listeners are given
 * this view. jumpFraction and activeIndex are the state that onDraw reads from those fields.
 * Attaching to a window starts a stopped animator and detaching cancels it. The fill color is read
 * from ThemeManager once, at construction.
 */
package com.caldazo.walkr.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.caldazo.walkr.R;

import unnamed.JumpAnimatorListener;
import unnamed.MathUtils;
import unnamed.OnToggleListener;
import unnamed.ProgressUpdateListener;
import unnamed.ThemeManager;

public final class ThemeLoadingJumpView extends View implements OnToggleListener {

    public final Paint paint;
    public final float radius;

    /**
     * 0 keeps the active dot on the centre line and 1 puts its centre on the top edge.
     */
    public float jumpFraction;
    public ValueAnimator animator;
    /**
     * onDraw takes it modulo the number of dots, so it may grow past the dot count.
     */
    public int activeIndex;

    public ThemeLoadingJumpView(Context context) {
        this(context, null);
    }

    public ThemeLoadingJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLoadingJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLoadingJumpView);
        // Pixel radius from the radius attribute, or 8dp converted with the system display metrics
        // and rounded when the attribute is absent.
        this.radius = typedArray.getDimensionPixelOffset(
                R.styleable.ThemeLoadingJumpView_radius,
                MathUtils.roundToInt(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8.0F,
                        Resources.getSystem().getDisplayMetrics())
                )
        );
        typedArray.recycle();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ThemeManager.themeColor);
        this.paint = paint;
    }

    /**
     * Left empty, so the paint keeps the color it got in the constructor.
     */
    @Override
    public void onToggled(boolean nightMode) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One dot per four radii of width; the active dot is lifted by the animation fraction
        int extent = (int) (getWidth() / (4.0f * this.radius));
        // Example: width 200 and radius 8 give extent 200 / 32 = 6 dots in 32-pixel cells centred
        // at 16, 48, ... 176. When the width is under four radii, extent is 0, the loop body never
        // runs and the modulo below is never evaluated.
        float size = 4 * this.radius;
        int index = 0;
        while (index < extent) {
            if (index == this.activeIndex % extent) {
                canvas.drawCircle(
                        ((4 * this.radius) / 2) + (index * size),
                        getHeight() / 2.0f - (this.jumpFraction * (getHeight() / 2.0f)),
                        this.radius,
                        paint
                );
            } else {
                canvas.drawCircle(
                        (size / 2) + (index * size),
                        getHeight() / 2.0f,
                        this.radius,
                        paint
                );
            }
            index++;
        }
    }

    /** Stops any running jump animation, resets its state and starts a new one. */
    public void startJumping() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            clearAnimation();
            valueAnimator.setRepeatCount(0);
            valueAnimator.cancel();
            valueAnimator.end();
            // The reset only happens when an earlier animator existed; on the first call both
            // fields keep their defaults of zero.
            this.jumpFraction = 0.0f;
            this.activeIndex = 0;
        }
        ValueAnimator newAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        newAnimator.setDuration(400);
        newAnimator.setInterpolator(new LinearInterpolator());
        // Each jump takes 400 ms and starts over from 0 without reversing.
        newAnimator.setRepeatCount(ValueAnimator.INFINITE);
        newAnimator.setRepeatMode(ValueAnimator.RESTART);
        newAnimator.addUpdateListener(new ProgressUpdateListener(17, this));
        newAnimator.addListener(new JumpAnimatorListener(17, this));
        if (!newAnimator.isRunning()) {
            newAnimator.start();
        }
        // Kept so the attach and detach callbacks and the next startJumping call can reach it.
        this.animator = newAnimator;
    }

    /** The jump stops while the view is off screen and goes on when it comes back. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps an animator that is already running from being started a
        // second time.
        if (this.animator != null && !this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
