/*
 * Lays out one rounded square per data value in a grid filled row by row, and sets each square's
 * opacity from its value over maxDataValue. getColumnCount fits as many squares as the width
 * allows at the configured radius and spacing. onMeasure uses that count to derive a height, and
 * onDraw uses it again to place the squares, stretching the spacing to the actual size. Colors are
 * chosen at every draw from fixedColor, colorMode and ThemeManager, so a theme toggle needs only a
 * redraw. Setters that change size or spacing request a new layout, because they change the column
 * count and the height.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class MatrixDotView extends View implements OnToggleListener {

    /**
     * Half the side of each square in pixels; setDotRadius keeps it at 1 or more.
     */
    public float dotRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f);
    public float cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f);
    /**
     * Minimum gap used to decide how many columns fit; the gap actually drawn can be larger.
     */
    public float dotSpacing = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f);
    public int colorMode = 2;
    /**
     * While fixedColor equals this default, no fixed color applies and colorMode decides the
     * color.
     */
    public int fixedColor = -1024;
    /**
     * Values shown in order, one square each; setData keeps the caller's list, not a copy.
     */
    public List data;
    /**
     * The value that maps to full dot opacity; 100 unless replaced.
     */
    public BigDecimal maxDataValue;
    public final Paint dotPaint;
    public final Paint backgroundPaint;

    public MatrixDotView(Context context) {
        this(context, null);
    }

    public MatrixDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatrixDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        data = Collections.emptyList();
        maxDataValue = new BigDecimal(100);
        dotPaint = new Paint(1);
        backgroundPaint = new Paint(1);
        ThemeManager.addListener(this);
        dotPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ThemeManager.cardColor);
        backgroundPaint.setAlpha(255);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MatrixDotView, 0, 0);
        this.setColorMode(array.getInteger(R.styleable.MatrixDotView_color_mode, 2));
        this.setCornerRadius(array.getDimension(R.styleable.MatrixDotView_corner_radius, cornerRadius));
        array.recycle();
    }

    /**
     * Counts up until one more square would overflow, which yields how many squares of side 2r
     * with the minimum spacing fit in the width. With r = 8, spacing 5 and width 100, 5 squares
     * need 80 + 20 = 100, which fits, while 6 need 121, so the result is 5. A width narrower than
     * one square returns 0.
     */
    public final int getColumnCount(int width) {
        if (width == 0)
            return 0;
        int x = 1;
        // x*2r + (x-1) * sp = w => (2r+sp)x-sp = w
        float r2 = dotRadius * 2;
        for ( ; x * r2 + (x - 1) * dotSpacing <= width; x++);
        return x - 1;
    }

    @Override
    public final void onToggled(boolean dark) {
        // Colors are read in onDraw, so a redraw is enough to pick up new theme colors.
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int columns = getColumnCount(width);
        // Rows round up so that a partly filled last row is still drawn: 12 values in 5 columns
        // need 3 rows.
        int rows = columns != 0 && !data.isEmpty() ? (int) Math.ceil((double) data.size() / (double) columns) : 0;
        // early return
        if (columns == 0 || rows == 0) {
            return;
        }

        // A fixed color wins; otherwise mode 5 takes the theme text color and every other mode
        // takes the theme color.
        if (fixedColor != -1024) {
            dotPaint.setColor(fixedColor);
        } else if (colorMode == 5) {
            dotPaint.setColor(ThemeManager.textColor);
        } else {
            dotPaint.setColor(ThemeManager.themeColor);
        }
        backgroundPaint.setColor(ThemeManager.cardColor);

        // draw dots
        float r2 = dotRadius * 2;
        // The drawing spacing is recomputed so the grid stretches to fill both dimensions. The
        // smaller spacing keeps the pitch square. A single row keeps the horizontal spacing, and
        // a single column uses 0.
        float spX = columns > 1 ? (getWidth() - columns * r2) / (columns - 1) : 0;
        float spY = rows > 1 ? (getHeight() - rows * r2) / (rows - 1) : 0;
        float sp = rows > 1 ? Math.min(spX, spY) : spX;
        int i0 = 0;
        for (int size = data.size(); i0 < size; i0++) {
            int alpha = 0;
            BigDecimal b;
            // Squares are placed in row-major order: index 7 with 5 columns sits at row 1, column
            // 2.
            int row = i0 / columns;
            int col = i0 % columns;
            float x = dotRadius + col * (r2 + sp);
            float y = dotRadius + row * (r2 + sp);
            BigDecimal base = maxDataValue;
            b = BigDecimal.ZERO;

            if (base.compareTo(b) > 0) {
                BigDecimal it = (BigDecimal) data.get(i0);
                if (it.compareTo(b) > 0) {
                    // The ratio is rounded up to 2 decimals, capped at 1 and scaled to at most 80% of
                    // 255, with a floor of 50. For example, 30/100 gives 0.30*204 = 61. A value or
                    // max of zero or below leaves alpha 0, so only the background shows.
                    alpha = Math.max((int) (Math.min(it.divide(maxDataValue, 2, RoundingMode.UP).floatValue(), 1f) * 255 * 0.8), 50);
                }
            }
            dotPaint.setAlpha(alpha);
            // Each square is first drawn in the card color at full opacity, then in the dot color
            // at the computed alpha, so a low value shows as a faint tint over a solid base.
            canvas.drawRoundRect(x - dotRadius, y - dotRadius, x + dotRadius, y + dotRadius, cornerRadius, cornerRadius, backgroundPaint);
            canvas.drawRoundRect(x - dotRadius, y - dotRadius, x + dotRadius, y + dotRadius, cornerRadius, cornerRadius, dotPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ignore width mode
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int columns = getColumnCount(width);
        // The same column and row counts as in onDraw are used, so the measured height matches
        // what is drawn.
        int rows = columns != 0 && !data.isEmpty() ? (int) Math.ceil((double) data.size() / (double) columns) : 0;

        int height;
        // With no data or no columns the height is 0, whatever the parent allows.
        if (rows == 0) {
            height = 0;
        } else {
            float r2 = dotRadius * 2;
            // The height uses the horizontal spacing stretched to this width, so rows sit as far
            // apart as columns. Width 100, 5 columns and 3 rows give a spacing of 5 and a height
            // of 48 + 10 = 58.
            float spX = columns > 1 ? (width - columns * r2) / (columns - 1) : 0;
            if (columns > 0) {
                // row * 2r + (row-1) * sp
                height = (int) (rows * r2 + spX * (rows - 1));
            } else {
                height = 0;
            }
            // AT_MOST caps the content height at the limit, EXACTLY replaces it, and UNSPECIFIED
            // keeps it.
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                    break;
                case MeasureSpec.EXACTLY:
                    height = MeasureSpec.getSize(heightMeasureSpec);
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }

    public final int getColorMode() {
        return colorMode;
    }

    public final void setColorMode(int var) {
        colorMode = var;
        invalidate();
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final void setCornerRadius(float var) {
        // Negative radii are clamped to 0, which gives square corners.
        cornerRadius = Math.max(0f, var);
        invalidate();
    }

    public final List<BigDecimal> getData() {
        return data;
    }

    public final void setData(List<? extends BigDecimal> var) {
        data = var;
        // A new list can change the row count and so the measured height, hence the layout request
        // before the redraw.
        requestLayout();
        invalidate();
    }

    public final float getDotRadius() {
        return dotRadius;
    }

    public final void setDotRadius(float var) {
        dotRadius = Math.max(1f, var);
        requestLayout();
        invalidate();
    }

    public final float getDotSpacing() {
        return dotSpacing;
    }

    public final void setDotSpacing(float var) {
        dotSpacing = Math.max(0f, var);
        requestLayout();
        invalidate();
    }

    public final int getFixedColor() {
        return fixedColor;
    }

    public final void setFixedColor(int var) {
        fixedColor = var;
        invalidate();
    }

    public final BigDecimal getMaxDataValue() {
        return maxDataValue;
    }

    public final void setMaxDataValue(BigDecimal var) {
        // No redraw is requested; the new maximum shows on the next draw, so setting it before
        // setData applies it at once.
        maxDataValue = var;
    }
}
