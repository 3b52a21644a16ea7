/*
 * An HSV color picker with alpha: a saturation/value square, a vertical hue bar to its right and a
 * horizontal alpha bar below, all laid out in onDraw from the current width. A touch that starts
 * inside one of the three areas sets touchRegion, and each down or move in that gesture goes
 * through updateFromTouch. That method updates hue, saturation, value or alpha, redraws and passes
 * getSelectedColor to the listener. setColor loads the four fields from an ARGB int, and
 * onSizeChanged builds the checker tile drawn under the alpha bar.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import unnamed.DimensionUtils;
import unnamed.MathUtils;

public final class ColorPickerView extends View {
    /**
     * Invoked with the Integer from getSelectedColor after each touch update; setColor does not
     * invoke it.
     */
    public Function1 listener;
    /**
     * Hue is in degrees 0 to 360, saturation and value in 0 to 1, and alpha in 0 to 255, the
     * ranges Color.HSVToColor takes.
     */
    public float hue;
    public int initialColor;
    public final Paint alphaPaint;
    public final Paint borderPaint;
    public final float bottomGap;
    public final RectF alphaRect;
    public final float alphaBarHeight;
    /**
     * 0 while no gesture is active, 1 for the square, 2 for the hue bar, 3 for the alpha bar;
     * chosen on ACTION_DOWN and reset to 0 on up or cancel.
     */
    public int touchRegion;
    public int alpha;
    public Bitmap checkerBitmap;
    public final Paint fillPaint;
    public final float gap;
    public final RectF hueRect;
    public final float hueBarWidth;
    public final float padding;
    public final float cornerRadius;
    public final Paint markerPaint;
    public final RectF satValRect;
    public float saturation;
    public final float strokeWidth;
    public float value;

    public ColorPickerView(Context context) {
        this(context, null, 6, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialColor = Color.BLACK;
        this.value = 1.0f;
        this.alpha = 255;
        // cornerRadius comes out as 0, so every drawRoundRect below draws square corners.
        this.padding = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f);
        this.gap = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.hueBarWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
        this.alphaBarHeight = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
        this.bottomGap = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        this.strokeWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f);
        this.cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f);
        this.satValRect = new RectF();
        this.hueRect = new RectF();
        this.alphaRect = new RectF();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics()));
        borderPaint.setColor(Color.BLACK);
        this.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(this.strokeWidth);
        markerPaint.setColor(Color.WHITE);
        this.alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        // Loads the starting HSV from black, so the picker opens at hue 0, saturation 0 and value
        // 0 with alpha 255, overriding the value of 1 set above.
        setColor(this.initialColor);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    /**
     * Fills a white triangle with a black outline; its tip lies size pixels from (x, y) in the
     * direction given by orientation (0 left, 1 right, 2 up, 3 down), and its 2·size base passes
     * through (x, y). Any other orientation leaves the path empty. markerPaint is left as a black
     * stroke, so onDraw sets its color again before drawing the circles.
     */
    public final void drawArrow(Canvas canvas, float x, float y, int orientation, float size) {
        Path path = new Path();
        switch (orientation) {
            case 0: // 向左
                path.moveTo(x - size, y);
                path.lineTo(x, y - size);
                path.lineTo(x, y + size);
                break;
            case 1: // 向右
                path.moveTo(x + size, y);
                path.lineTo(x, y - size);
                path.lineTo(x, y + size);
                break;
            case 2: // 向上
                path.moveTo(x, y - size);
                path.lineTo(x - size, y);
                path.lineTo(x + size, y);
                break;
            case 3: // 向下
                path.moveTo(x, y + size);
                path.lineTo(x - size, y);
                path.lineTo(x + size, y);
                break;
        }
        path.close();
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.WHITE);
        canvas.drawPath(path, markerPaint);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(Color.BLACK);
        canvas.drawPath(path, markerPaint);
    }

    /**
     * Maps the point into the active area and clamps it, so dragging past an edge pins the value
     * at that edge. Example: with a hue bar from y = 1 to 257, y = 129 gives (257 − 129) / 256 ×
     * 360 = 180; with an alpha bar from x = 1 to 299, x = 224.5 gives 223.5 / 298 × 255 = 191.25,
     * rounded to 191.
     */
    public final void updateFromTouch(float x, float y) {
        switch (this.touchRegion) {
            case 1:
                // Saturation rises left to right and value rises bottom to top, against screen y.
                this.saturation = MathUtils.clamp((x - this.satValRect.left) / this.satValRect.width(), 0.0f, 1.0f);
                this.value = MathUtils.clamp((this.satValRect.bottom - y) / this.satValRect.height(), 0.0f, 1.0f);
                break;
            case 2:
                this.hue = MathUtils.clamp(((this.hueRect.bottom - y) / this.hueRect.height()) * 360.0f, 0.0f, 360.0f);
                break;
            case 3:
                this.alpha = MathUtils.clamp(MathUtils.roundToInt((x - this.alphaRect.left) / this.alphaRect.width() * 255), 0, 255);
                break;
        }
        invalidate();
        Function1 listener = this.listener;
        if (listener != null) {
            listener.invoke(getSelectedColor());
        }
    }

    public final int getInitialColor() {
        return this.initialColor;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    /**
     * Builds the ARGB int from the four fields on each call; nothing is cached.
     */
    public final int getSelectedColor() {
        return Color.HSVToColor(this.alpha, new float[]{this.hue, this.saturation, this.value});
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout is recomputed on every draw, and the square's side is width − 2·padding − gap
        // − hueBarWidth. With density 1 and a 300 px width (padding 1, gap 12, bar 30), the square
        // spans 1 to 257, the hue bar spans 269 to 299 horizontally, and the alpha bar spans 273
        // to 303 vertically.
        float width = (((((getWidth() - (this.padding * 2)) - this.gap) - this.hueBarWidth) + this.padding));
        this.satValRect.set(this.padding, this.padding, width, width);
        this.hueRect.set(this.satValRect.right + this.gap, this.padding, getWidth() - this.padding, width);
        float f = this.satValRect.bottom + this.bottomGap;
        this.alphaRect.set(this.padding, f, getWidth() - this.padding, f + this.alphaBarHeight);
        // From top to bottom these run from hue 360 down to 0 in 60° steps, so gradient position p
        // is hue (1 − p) × 360; updateFromTouch reads the bar with the same mapping.
        int[] hueColors = new int[]{
                -65536,  // 红色 (Red)
                -65281,  // 品红色 (Magenta)
                -16776961,  // 蓝色 (Blue)
                -16711681,  // 青色 (Cyan)
                -16711936,  // 绿色 (Green)
                -256,    // 黄色 (Yellow)
                -65536   // 红色 (Red该色用于收尾连接)
        };
        float[] huePositions = new float[]{0.0f, 0.1667f, 0.3333f, 0.5f, 0.6667f, 0.8333f, 1.0f};
        LinearGradient hueGradient = new LinearGradient(0.0f, this.hueRect.top, 0.0f, this.hueRect.bottom, hueColors, huePositions, Shader.TileMode.CLAMP);
        fillPaint.setShader(hueGradient);
        canvas.drawRoundRect(this.hueRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
        fillPaint.setShader(null);
        canvas.drawRoundRect(this.hueRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        int pureColor = Color.HSVToColor(new float[]{this.hue, 1.0f, 1.0f});
        // White to the pure hue across, multiplied by white to black down, gives full value at the
        // top and black along the bottom, as updateFromTouch reads value from y.
        LinearGradient satGradient = new LinearGradient(this.satValRect.left, this.satValRect.top, this.satValRect.right, this.satValRect.top, Color.WHITE, pureColor, Shader.TileMode.CLAMP);
        LinearGradient valGradient = new LinearGradient(this.satValRect.left, this.satValRect.top, this.satValRect.left, this.satValRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        ComposeShader rectShader = new ComposeShader(satGradient, valGradient, PorterDuff.Mode.MULTIPLY);
        fillPaint.setShader(rectShader);
        canvas.drawRoundRect(this.satValRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
        fillPaint.setShader(null);
        canvas.drawRoundRect(this.satValRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        // The checker pattern is tiled under the alpha gradient, so it shows through the
        // transparent end.
        if (this.checkerBitmap != null) {
            BitmapShader bitmapShader = new BitmapShader(this.checkerBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            alphaPaint.setShader(bitmapShader);
            canvas.drawRoundRect(this.alphaRect, this.cornerRadius, this.cornerRadius, this.alphaPaint);
        }
        // The bar fades from the current color at alpha 0 on the left to fully opaque on the
        // right.
        int opaque = Color.HSVToColor(255, new float[]{this.hue, this.saturation, this.value});
        int transparent = Color.HSVToColor(0, new float[]{this.hue, this.saturation, this.value});
        LinearGradient alphaGradient = new LinearGradient(this.alphaRect.left, this.alphaRect.top, this.alphaRect.right, this.alphaRect.top, transparent, opaque, Shader.TileMode.CLAMP);
        fillPaint.setShader(alphaGradient);
        canvas.drawRoundRect(this.alphaRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
        fillPaint.setShader(null);
        canvas.drawRoundRect(this.alphaRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        // The marker center uses the inverse of the square's mapping in updateFromTouch.
        float cx = this.satValRect.left + (this.saturation * this.satValRect.width());
        float cy = this.satValRect.bottom - (this.value * this.satValRect.height());
        markerPaint.setColor(Color.WHITE);
        // Two stroked circles, white at 8dp and black at 8dp plus strokeWidth, form a two-tone
        // ring around the selected point.
        canvas.drawCircle(cx, cy, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics()), markerPaint);
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(cx, cy, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics()) + this.strokeWidth, markerPaint);
        // Arrows on both sides of the hue bar point inward at the hue's y, and arrows above and
        // below the alpha bar point inward at alpha / 255 of its width.
        float hueY = this.hueRect.top + (1.0f - this.hue / 360.0f) * this.hueRect.height();
        float arrowSize = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        drawArrow(canvas, this.hueRect.left, hueY, 1, arrowSize);
        drawArrow(canvas, this.hueRect.right, hueY, 0, arrowSize);
        float alphaX = this.alphaRect.left + (this.alpha / 255f) * this.alphaRect.width();
        drawArrow(canvas, alphaX, this.alphaRect.top, 3, arrowSize);
        drawArrow(canvas, alphaX, this.alphaRect.bottom, 2, arrowSize);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given width is used as is, and the height is derived so the square, the gap and the
        // alpha bar fit. In the 300 px example that is 256 + 1 + 16 + 30 + 1 = 304. A width too
        // narrow for the hue bar clamps the square's side to 0.
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        float width = (measuredWidth - (this.padding * 2)) - this.gap - this.hueBarWidth;
        int measuredHeight = (int) (Math.max(0.0f, width) + this.padding + this.bottomGap + this.alphaBarHeight + this.padding);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds a tile two grid cells wide: white, with the top-right and bottom-left cells in a
        // second color. With an 8 px grid it is 16 × 16, and REPEAT tiling turns it into a
        // checkerboard. A non-positive grid size returns early and keeps the previous bitmap.
        int gridSize = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        if (gridSize <= 0) return;
        int bitmapSize = gridSize * 2;
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);
        paint.setColor(-2039584);
        canvas.drawRect((float) gridSize, 0.0f, (float) bitmapSize, (float) gridSize, paint);
        canvas.drawRect(0.0f, (float) gridSize, (float) gridSize, (float) bitmapSize, paint);
        this.checkerBitmap = bitmap;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // The area is chosen only on down, so a drag that starts in the hue bar keeps changing hue
        // after leaving it. Returning false outside all three areas means this view gets no
        // further events of that gesture.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            this.touchRegion = 0;
            if (this.satValRect.contains(x, y)) {
                this.touchRegion = 1;
            } else if (this.hueRect.contains(x, y)) {
                this.touchRegion = 2;
            } else if (this.alphaRect.contains(x, y)) {
                this.touchRegion = 3;
            }
            if (this.touchRegion != 0) {
                updateFromTouch(motionEvent.getX(), motionEvent.getY());
                return true;
            }
            return false;
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (this.touchRegion != 0) {
                updateFromTouch(motionEvent.getX(), motionEvent.getY());
                return true;
            }
            return super.onTouchEvent(motionEvent);
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            this.touchRegion = 0;
            return super.onTouchEvent(motionEvent);
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * Splits the ARGB int into hue, saturation, value and alpha and also stores it as
     * initialColor; the listener is not called.
     */
    public final void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        this.hue = hsv[0];
        this.saturation = hsv[1];
        this.value = hsv[2];
        this.alpha = Color.alpha(color);
        setInitialColor(color);
        invalidate();
    }

    public final void setInitialColor(int initialColor) {
        this.initialColor = initialColor;
        invalidate();
    }

    public final void setListener(Function1 listener) {
        this.listener = listener;
    }
}
