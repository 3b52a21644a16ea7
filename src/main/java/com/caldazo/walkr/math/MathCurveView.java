/*
 * Draws up to two data series as filled curves over a dotted grid, with optional column labels and
 * a dashed zero line. Setters that change data or scale call updateExtremes to find one value
 * range shared by both series, then updateCurve for each series to turn BigDecimal values into
 * pixel points inside the rectangle from getCurveRect, and then invalidate. Because the range is
 * shared, changing either list rescales both curves. The view size feeds pointSpacing through
 * updateXStep and the fill gradients through updatePaints, so onSizeChanged reruns both before
 * rebuilding the points. The view registers with ThemeManager as a listener and refreshes its
 * paints in onToggled.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CurveRenderer;
import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class MathCurveView extends View implements OnToggleListener {

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, as for every paint here. updatePaints sets this paint's
     * color to the text color, or to the background color in dark mode under a dark theme.
     */
    public final Paint dotPaint = new Paint(1);

    /**
     * 坐标轴数值占用的高度
     */
    public final int axisLabelHeight;
    public final Paint axisPaint = new Paint(1);
    /**
     * Inset in pixels (6dp) trimmed from both sides of the curve area when showAxis is set.
     */
    public final int horizontalInset;
    public final Paint labelPaint = new Paint(1);
    public final Paint primaryDotPaint = new Paint(1);
    public final Paint primaryFillPaint = new Paint(1);
    public final Paint primaryLinePaint = new Paint(1);
    public final Paint secondaryDotPaint = new Paint(1);
    public final Paint secondaryFillPaint = new Paint(1);
    public final Paint secondaryLinePaint = new Paint(1);
    public final Paint zeroLinePaint = new Paint(1);
    /**
     * A single rectangle that every getCurveRect call refills and returns, so all callers get this
     * same object.
     */
    public final RectF curveRect;
    public final float axisStrokeWidth;
    /**
     * Receives pixel points from updateCurve and draws the line, fill and point markers in onDraw.
     */
    public final CurveRenderer primaryCurve;
    public final CurveRenderer secondaryCurve;
    /**
     * Sentinel (-998) meaning no explicit color; getPrimaryColor and getSecondaryColor then fall
     * back to theme colors.
     */
    public final int unsetColor;
    /**
     * When set, updateExtremes rounds the range to one significant digit and updateCurve maps
     * minValue, not zero, to the bottom edge.
     */
    public boolean autoScale;
    /**
     * Added to each column index before the axis labels are numbered, wrapping modulo maxCounts.
     */
    public int axisOffset;
    public boolean darkMode;
    /**
     * Set by updateXStep when columns are closer than six stroke widths; onDraw then draws no
     * crosses and dots only on even columns.
     */
    public boolean denseDots;
    /**
     * Number of columns; longer series keep only their last maxCounts values and shorter ones are
     * right-aligned.
     */
    public int maxCounts;
    /**
     * True after setMaxPoint; updateExtremes then keeps maxValue, primaryMax and secondaryMax as
     * they are.
     */
    public boolean maxFixed;
    public BigDecimal maxValue;
    public boolean minFixed;
    /**
     * Shared bottom of the range; Integer.MAX_VALUE serves as its starting value until a point
     * lowers it.
     */
    public BigDecimal minValue;
    public ArrayList primaryPoints;
    public int primaryColor;
    /**
     * Largest absolute value in the primary series, or the fixed maximum; onDraw skips the primary
     * curve while it is zero unless showZero is set.
     */
    public BigDecimal primaryMax;
    public boolean showFullAxis;
    public boolean showPrimary;
    public boolean showSecondary;
    public boolean showZero;
    public ArrayList secondaryPoints;
    public int secondaryColor;
    public BigDecimal secondaryMax;
    /**
     * Horizontal pixels between adjacent columns, never below 1.
     */
    public float pointSpacing;
    public boolean showAxis;
    public boolean showDots;
    public boolean showCoord;
    public float curveWidth;
    /**
     * Fill opacity as a fraction, scaled to the 0..255 alpha in updatePaints.
     */
    public float shadowAlpha;
    /**
     * Number of horizontal grid intervals; onDraw draws yNum + 1 rows.
     */
    public int yNum;

    /**
     * 2dp gap added around the curve area when showCoord is set, and passed to drawPoints.
     */
    public final int coordOffset;

    /**
     * Maps each value to a pixel height in proportion to its place in the range. Without autoScale
     * the range runs from zero, or from minValue when that is negative, up to maxValue; with
     * autoScale it runs from minValue to maxValue. Example without autoScale: min -10 and max 30
     * give maxV 40 and offset 10, so value 10 becomes 20 / 40 = 0.50 of a 200 px area, height 100.
     * Reads pointSpacing, so updateXStep must have run for the current size.
     */
    public final void updateCurve(List points, CurveRenderer curve) {
        float height;
        List pointHeights = new ArrayList();
        RectF curveRect = getCurveRect();
        float mHeight = curveRect.height();
        BigDecimal absMinValue = BigDecimal.ZERO;
        BigDecimal maxV;
        if (minValue.compareTo(BigDecimal.ZERO) < 0) {
            maxV = maxValue.add(minValue.abs());
        } else {
            maxV = maxValue;
        }
        if (autoScale) {
            maxV = maxValue.subtract(minValue);
        }
        // With a zero or negative range every point gets height 0, so the curve lies on the bottom
        // edge.
        if (maxV.floatValue() > 0.0f) {
            if (minValue.compareTo(BigDecimal.ZERO) < 0) {
                absMinValue = minValue.abs();
            }
            if (autoScale) {
                absMinValue = minValue.negate();
            }
            Iterator it = points.iterator();
            while (it.hasNext()) {
                // The ratio is rounded to two decimals (HALF_DOWN) before scaling, so heights move
                // in steps of 1% of the area height.
                BigDecimal pt = ((BigDecimal) it.next())
                        .add(absMinValue)
                        .divide(maxV, 2, RoundingMode.HALF_DOWN)
                        .multiply(new BigDecimal((int) mHeight));
                // abs turns a value below the range bottom into a positive height, the same
                // distance above the bottom edge.
                height = pt.abs().floatValue();
                pointHeights.add(height);
            }
        } else {
            Iterator it = points.iterator();
            while (it.hasNext()) {
                it.next();
                height = 0.0f;
                pointHeights.add(height);
            }
        }
        List realPoints = new ArrayList();
        // Example: maxCounts 30 and 5 values give firstColumn 25, so the values fill columns 25 to
        // 29.
        int firstColumn = maxCounts - pointHeights.size();
        int size = pointHeights.size();
        for (int idx = 0; idx < size; idx++) {
            // 计算 x: idx + firstColumn 为该点在图中的横向位置（点靠右对齐）
            int pointX = (int) ((idx + firstColumn) * pointSpacing + curveRect.left);
            // Screen y grows downward, so the height is subtracted from the bottom edge (top +
            // height).
            int pointY = (int) (curveRect.top + mHeight - ((Number) pointHeights.get(idx)).floatValue());
            realPoints.add(new Point(pointX, pointY));
        }
        float top = curveRect.top;
        curve.setPoints(realPoints, (int) top, (int) (top + curveRect.height()));
    }

    // 根据点数计算相邻两点的间距
    public final void updateXStep() {
        // maxCounts columns have maxCounts - 1 gaps: a 301 px area with a 1 px stroke and 30
        // columns gives 300 / 29 ≈ 10.3 px.
        float mWidth = getCurveRect().width() - axisStrokeWidth;
        pointSpacing = mWidth / (maxCounts - 1);
        float xUnit = axisStrokeWidth * 6.0f;
        if (pointSpacing < 1.0f) {
            pointSpacing = 1.0f;
        }
        // Below six stroke widths per column, onDraw switches to the sparser dense pattern.
        denseDots = pointSpacing > 0.0f && xUnit > pointSpacing;
    }

    /**
     * Recomputes the shared range from the visible series and leaves alone any bound set through
     * setMaxPoint or setMinPoint. Hidden series do not count, which is why the visibility setters
     * call this again. Must run before updateCurve, which reads maxValue and minValue.
     */
    public final void updateExtremes() {
        BigDecimal mantissa;
        BigDecimal bigDecimalValuePower;
        BigDecimal zeroValue;
        if (!maxFixed) {
            zeroValue = BigDecimal.ZERO;
            maxValue = zeroValue;
            primaryMax = zeroValue;
            secondaryMax = zeroValue;
        }
        if (!minFixed) {
            // Starting at Integer.MAX_VALUE lets the first point become the minimum; with no
            // visible points this starting value remains.
            minValue = new BigDecimal(Integer.MAX_VALUE);
        }
        if (showPrimary) {
            Iterator it = primaryPoints.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                BigDecimal pt = (BigDecimal) next;
                if (!this.maxFixed) {
                    if (pt.compareTo(this.maxValue) > 0) {
                        this.maxValue = pt;
                    }
                    // primaryMax tracks magnitude, not the signed maximum, so an all-negative
                    // series still counts as non-zero in onDraw.
                    if (pt.abs().compareTo(this.primaryMax) > 0) {
                        this.primaryMax = pt.abs();
                    }
                }
                if (!this.minFixed && pt.compareTo(this.minValue) < 0) {
                    this.minValue = pt;
                }
            }
        }
        if (this.showSecondary) {
            Iterator secondaryIt = this.secondaryPoints.iterator();
            while (secondaryIt.hasNext()) {
                Object nextSecondary = secondaryIt.next();
                BigDecimal second = (BigDecimal) nextSecondary;
                if (!this.maxFixed) {
                    if (second.compareTo(this.maxValue) > 0) {
                        this.maxValue = second;
                    }
                    if (second.abs().compareTo(this.secondaryMax) > 0) {
                        this.secondaryMax = second.abs();
                    }
                }
                if (!this.minFixed && second.compareTo(this.minValue) < 0) {
                    this.minValue = second;
                }
            }
        }
        // Rounds maxValue up to its leading digit: 347 becomes 400, 300 stays 300, and -347
        // becomes -300. A zero maximum stays zero.
        if (this.autoScale) {
            BigDecimal bigDecimalValue = this.maxValue;
            BigDecimal zeroMax = BigDecimal.ZERO;
            boolean exact = false;
            if (bigDecimalValue.compareTo(zeroMax) == 0) {
                bigDecimalValuePower = zeroMax;
            } else {
                BigDecimal bigDecimalValueAbs = bigDecimalValue.abs();
                // power is the count of integer digits minus one, e.g. 2 for 347. powerValue is
                // then 100 and res is the leading digit 3. A fraction gives a negative power:
                // 0.347 gives -1, so powerValue 0.1 and res 3.
                int power = (bigDecimalValueAbs.precision() - bigDecimalValueAbs.scale()) - 1;
                BigDecimal powerValue = BigDecimal.ONE.scaleByPowerOfTen(power);
                BigDecimal res = bigDecimalValueAbs.divide(powerValue, 0, RoundingMode.FLOOR);

                // exact marks values that already have a single significant digit, so they are not
                // raised a step.
                if (bigDecimalValueAbs.compareTo(res.multiply(powerValue)) == 0) {
                    exact = true;
                }
                if (bigDecimalValue.compareTo(zeroMax) < 0 || exact) {
                    mantissa = res;
                } else {
                    mantissa = res.add(BigDecimal.ONE);
                }
                bigDecimalValuePower = mantissa.multiply(powerValue);

                if (bigDecimalValue.compareTo(zeroMax) < 0) {
                    bigDecimalValuePower = bigDecimalValuePower.negate();
                }
            }
            this.maxValue = bigDecimalValuePower;

            // Rounds minValue down to its leading digit: 347 becomes 300 and -347 becomes -400, so
            // every point stays inside the rounded range.
            BigDecimal bigDecimalPowerFloor;
            BigDecimal bigDecimalValue2 = this.minValue;
            BigDecimal zeroMin = BigDecimal.ZERO;
            if (bigDecimalValue2.compareTo(zeroMin) == 0) {
                bigDecimalPowerFloor = zeroMin;
            } else {
                BigDecimal bigDecimalValueAbs2 = bigDecimalValue2.abs();
                int power2 = (bigDecimalValueAbs2.precision() - bigDecimalValueAbs2.scale()) - 1;
                BigDecimal powerValue2 = BigDecimal.ONE.scaleByPowerOfTen(power2);
                BigDecimal res3 = bigDecimalValueAbs2.divide(powerValue2, 0, RoundingMode.FLOOR);

                BigDecimal powerFloor;
                if (bigDecimalValue2.compareTo(zeroMin) < 0) {
                    powerFloor = res3.add(BigDecimal.ONE).multiply(powerValue2);
                } else {
                    powerFloor = res3.multiply(powerValue2);
                }
                if (bigDecimalValue2.compareTo(zeroMin) < 0) {
                    bigDecimalPowerFloor = powerFloor.negate();
                } else {
                    bigDecimalPowerFloor = powerFloor;
                }
            }
            this.minValue = bigDecimalPowerFloor;
        }
    }

    /**
     * Recolors all paints from explicit or theme colors. The fill shaders span the whole view
     * height, so this must rerun after a size change, as onSizeChanged does.
     */
    public final void updatePaints() {
        int primaryColor = getPrimaryColor();
        this.primaryLinePaint.setColor(primaryColor);
        this.primaryDotPaint.setColor(primaryColor);

        this.primaryFillPaint.setColor(primaryColor);

        // setAlpha follows setColor because setColor also replaces the alpha; the default
        // shadowAlpha 0.4 gives 102.
        this.primaryFillPaint.setAlpha((int) (this.shadowAlpha * 255.0f));
        // The fill fades from the series color at the top of the view to fully transparent (color
        // 0) at the bottom; CLAMP keeps the end colors beyond that span.
        this.primaryFillPaint.setShader(
                new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), primaryColor, 0, Shader.TileMode.CLAMP));
        int secondaryColor = getSecondaryColor();
        this.secondaryLinePaint.setColor(secondaryColor);

        this.secondaryDotPaint.setColor(secondaryColor);

        this.secondaryFillPaint.setColor(secondaryColor);

        this.secondaryFillPaint.setAlpha((int) (255.0f * this.shadowAlpha));
        this.secondaryFillPaint.setShader(
                new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), secondaryColor, 0, Shader.TileMode.CLAMP));
        int dotColor;
        // In dark mode under a dark theme the dots take the background color, the same color
        // getPrimaryColor returns in that case.
        if (this.darkMode) {
            if (ThemeManager.isDarkTheme) {
                dotColor = ThemeManager.backgroundColor;
            } else {
                dotColor = ThemeManager.textColor;
            }
        } else {
            dotColor = ThemeManager.textColor;
        }
        // 这个颜色用来绘制包含函数曲线的坐标圆点
        this.dotPaint.setColor(dotColor);

        // 这个颜色用来绘制坐标轴刻度
        this.axisPaint.setColor(primaryColor);

        // 这个颜色用来绘制零点虚线
        this.zeroLinePaint.setColor(ThemeManager.themeColor);

        // 这个颜色用来绘制坐标轴的数值
        this.labelPaint.setColor(ThemeManager.textColor);
    }

    // 获取图形除去固定边距后，用于绘制原点样式以及曲线的面积
    private RectF getCurveRect() {
        // Shrinks the view bounds in steps that add up. With showDots the margin is three stroke
        // widths on every side, which holds dots of radius one stroke width; without them only one
        // stroke width is kept at top and bottom.
        if (showDots) {
            float dotSize = axisStrokeWidth * 3.0f;
            curveRect.left = dotSize;
            curveRect.right = getWidth() - dotSize;
            curveRect.top = dotSize;
            curveRect.bottom = getHeight() - dotSize;
        } else {
            curveRect.left = 0.0f;
            curveRect.right = getWidth();
            curveRect.top = axisStrokeWidth;
            curveRect.bottom = getHeight() - axisStrokeWidth;
        }
        // showCoord adds coordOffset on every side, plus one more stroke width on the left.
        if (showCoord) {
            curveRect.left += axisStrokeWidth + coordOffset;
            curveRect.right -= coordOffset;
            curveRect.top += coordOffset;
            curveRect.bottom -= coordOffset;
        }
        // showAxis reserves axisLabelHeight at the bottom, where onDraw writes the labels, and
        // horizontalInset on both sides.
        if (showAxis) {
            curveRect.bottom -= axisLabelHeight;
            curveRect.left += horizontalInset;
            curveRect.right -= horizontalInset;
        }
        return curveRect;
    }

    public final boolean getAutoScale() {
        return this.autoScale;
    }

    public final int getAxisOffset() {
        return this.axisOffset;
    }

    public final float getCurveWidth() {
        return this.curveWidth;
    }

    public final boolean getDarkMode() {
        return this.darkMode;
    }

    public final int getMaxCounts() {
        return this.maxCounts;
    }

    public final int getPrimaryColor() {
        // Dark mode under a dark theme overrides any explicit color; otherwise an explicit color
        // wins over the theme color.
        if (this.darkMode && ThemeManager.isDarkTheme) {
            return ThemeManager.backgroundColor;
        }
        int i = this.primaryColor;
        if (i != this.unsetColor) {
            return i;
        }
        return ThemeManager.themeColor;
    }

    public final int getSecondaryColor() {
        // Same order as getPrimaryColor, but the fallback is the theme text color.
        if (this.darkMode && ThemeManager.isDarkTheme) {
            return ThemeManager.backgroundColor;
        }
        int i = this.secondaryColor;
        if (i != this.unsetColor) {
            return i;
        }
        return ThemeManager.textColor;
    }

    public final float getShadowAlpha() {
        return this.shadowAlpha;
    }

    public final boolean getShowAxis() {
        return this.showAxis;
    }

    public final boolean getShowCoord() {
        return this.showCoord;
    }

    public final boolean getShowDots() {
        return this.showDots;
    }

    public final boolean getShowFullAxis() {
        return this.showFullAxis;
    }

    public final boolean getShowPrimary() {
        return this.showPrimary;
    }

    public final boolean getShowSecondary() {
        return this.showSecondary;
    }

    public final boolean getShowZero() {
        return this.showZero;
    }

    public final int getYNum() {
        return this.yNum;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws in layers: grid and labels first, then the primary curve, the secondary curve over
        // it, and the dashed zero line last. Grid and labels appear only when showDots is set.
        if (showDots) {
            RectF curveRect = getCurveRect();
            // Row spacing splits the curve area into yNum intervals.
            float height = curveRect.height() / yNum;

            for (int j = 0; j < yNum + 1; j++) {
                for (int i = 0; i < maxCounts; i++) {
                    // Crosses replace dots at every fifth column (4, 9, 14, ...) on rows whose
                    // index is a multiple of 5; in dense mode no crosses are drawn and dots appear
                    // only on even columns.
                    if (!denseDots && i % 5 == 4 && (10 - j) % 5 == 0) {
                        float startX = curveRect.left + pointSpacing * i;
                        float startY = curveRect.top + height * j;
                        // Each cross arm reaches two stroke widths to either side of the grid
                        // point.
                        float stepLength = axisStrokeWidth * 2.0f;
                        canvas.drawLine(startX - stepLength, startY, startX + stepLength, startY, axisPaint);
                        float startXV = curveRect.left + pointSpacing * i;
                        float startYV = curveRect.top + height * j;
                        canvas.drawLine(startXV, startYV - stepLength, startXV, startYV + stepLength, axisPaint);
                    } else if (!denseDots || i % 2 == 0) {
                        canvas.drawCircle(curveRect.left + pointSpacing * i,
                                curveRect.top + height * j, axisStrokeWidth, dotPaint);
                    }
                }
            }
            // 绘制坐标轴数值
            if (showAxis) {
                for (int i = 0; i < maxCounts; i++) {
                    // Labels go under every fifth column, or under every column with showFullAxis.
                    if ((i + 1) % 5 == 0 || showFullAxis) {
                        String axisLabel;
                        // Labels are 1-based and wrap: with maxCounts 30 and axisOffset 28, column
                        // 4 gets (4 + 28) % 30 + 1 = 3, and indices below 10 are passed with a "0"
                        // prefix.
                        int labelIndex = (i + axisOffset) % maxCounts + 1;
                        if (labelIndex < 10) {
                            axisLabel = DimensionUtils.concat("0", labelIndex);
                        } else {
                            axisLabel = "" + labelIndex;
                        }
                        // Text is centred on its column (labelPaint aligns CENTER), with its
                        // baseline one stroke width above the view bottom, inside the strip kept
                        // by axisLabelHeight.
                        canvas.drawText(axisLabel,
                                curveRect.left + pointSpacing * i,
                                getHeight() - axisStrokeWidth,
                                labelPaint);
                    }
                }
            }
        }

        // A series is drawn only when visible and either its magnitude is non-zero or showZero
        // asks for flat curves as well.
        if (this.showPrimary && (this.primaryMax.compareTo(BigDecimal.ZERO) > 0 || this.showZero)) {
            Paint paint = this.primaryFillPaint;
            RectF primaryRect = getCurveRect();
            this.primaryCurve.drawCurve(canvas, this.primaryLinePaint, paint, primaryRect);
            // Point markers are drawn only with showCoord, which also widened the margins by
            // coordOffset.
            if (this.showCoord) {
                this.primaryCurve.drawPoints(canvas, this.primaryDotPaint, coordOffset);
            }
        }
        if (this.showSecondary && (this.secondaryMax.compareTo(BigDecimal.ZERO) > 0 || this.showZero)) {
            Paint secondaryFill = this.secondaryFillPaint;
            RectF secondaryRect = getCurveRect();
            this.secondaryCurve.drawCurve(canvas, this.secondaryLinePaint, secondaryFill, secondaryRect);
            if (this.showCoord) {
                this.secondaryCurve.drawPoints(canvas, this.secondaryDotPaint, coordOffset);
            }
        }
        // The zero line is drawn only when the range dips below zero.
        if (this.showZero && this.minValue.compareTo(BigDecimal.ZERO) < 0) {
            RectF zeroRect = getCurveRect();
            float bottom = zeroRect.bottom;
            float height2 = zeroRect.height();
            BigDecimal bigDecimal = this.minValue;
            // Zero sits at |min / (max - min)| of the height, to two decimals: min -10 and max 30
            // give 0.25, a quarter of the height above the bottom.
            float zeroY = (bottom - (height2 * bigDecimal.divide(this.maxValue.subtract(bigDecimal), 2, RoundingMode.HALF_DOWN).abs().floatValue()));
            // Dashes repeat every 12dp and each is drawn 6dp long; the loop stops once a dash
            // would end at or past the right edge.
            float dash = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            float left = zeroRect.left;
            while (((double) dash) * 0.5d + left < zeroRect.right) {
                canvas.drawLine(left, zeroY, left + ((float) (0.5d * ((double) dash))), zeroY,
                        this.zeroLinePaint);
                left += dash;
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int changedW, int changedH) {
        // Rebuilds everything that depends on size: spacing before the points that read it, and
        // the paints whose gradients span the height.
        updateXStep();
        updatePaints();
        updateCurve(this.primaryPoints, this.primaryCurve);
        updateCurve(this.secondaryPoints, this.secondaryCurve);
    }

    /**
     * Turning auto-scale on drops bounds fixed by setMaxPoint and setMinPoint and rescales at
     * once; turning it off only stores the flag, so the current range stays until the next update.
     */
    public final void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
        if (autoScale) {
            this.maxFixed = false;
            this.minFixed = false;
            updateExtremes();
            updateCurve(this.primaryPoints, this.primaryCurve);
            updateCurve(this.secondaryPoints, this.secondaryCurve);
            invalidate();
        }
    }

    public final void setAxisOffset(int offset) {
        this.axisOffset = offset;
        invalidate();
    }

    public final void setCurveWidth(float value) {
        this.curveWidth = value;
        this.primaryLinePaint.setStrokeWidth(value);
        this.secondaryLinePaint.setStrokeWidth(value);
        invalidate();
    }

    public final void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        updatePaints();
    }

    /**
     * Before the first layout only the count is stored, and onSizeChanged applies it later.
     */
    public final void setMaxCounts(int value) {
        this.maxCounts = value;
        if (getWidth() > 0) {
            updateXStep();
            updateCurve(this.primaryPoints, this.primaryCurve);
            updateCurve(this.secondaryPoints, this.secondaryCurve);
            invalidate();
        }
    }

    /**
     * getClass() throws NullPointerException for null. primaryMax and secondaryMax take the same
     * value, so the draw check in onDraw follows the fixed bound. Before layout the value is only
     * stored.
     */
    public final void setMaxPoint(BigDecimal maxPoint) {
        maxPoint.getClass();
        this.maxFixed = true;
        this.maxValue = maxPoint;
        this.primaryMax = maxPoint;
        this.secondaryMax = maxPoint;
        if (getWidth() > 0) {
            updateExtremes();
            updateCurve(this.primaryPoints, this.primaryCurve);
            updateCurve(this.secondaryPoints, this.secondaryCurve);
            invalidate();
        }
    }

    public final void setMinPoint(BigDecimal minPoint) {
        // getClass() rejects null; the fixed bound survives later updateExtremes calls until
        // auto-scale is turned on.
        minPoint.getClass();
        this.minFixed = true;
        this.minValue = minPoint;
        if (getWidth() > 0) {
            updateExtremes();
            updateCurve(this.primaryPoints, this.primaryCurve);
            updateCurve(this.secondaryPoints, this.secondaryCurve);
            invalidate();
        }
    }

    public final void setPrimaryColor(int color) {
        this.primaryColor = color;
        updatePaints();
        invalidate();
    }

    /**
     * Copies the input and keeps only its last maxCounts values: 35 values with maxCounts 30 lose
     * the first 5, removed by clearing a subList view of the copy. Both curves are rebuilt because
     * the shared range may change.
     */
    public final void setPrimaryPoints(List<? extends BigDecimal> value) {
        value.getClass();
        this.primaryPoints = new ArrayList(value);
        ArrayList list = this.primaryPoints;
        if (list.size() > this.maxCounts) {
            List subList = list.subList(0, list.size() - this.maxCounts);
            subList.clear();
        }
        updateExtremes();
        updateCurve(this.primaryPoints, this.primaryCurve);
        updateCurve(this.secondaryPoints, this.secondaryCurve);
        invalidate();
    }

    public final void setSecondaryColor(int color) {
        this.secondaryColor = color;
        updatePaints();
        invalidate();
    }

    /**
     * Same trimming and rebuild as setPrimaryPoints.
     */
    public final void setSecondaryPoints(List<? extends BigDecimal> value) {
        value.getClass();

        this.secondaryPoints = new ArrayList(value);
        ArrayList list = this.secondaryPoints;
        if (list.size() > this.maxCounts) {
            List subList = list.subList(0, list.size() - this.maxCounts);
            subList.clear();
        }
        updateExtremes();
        updateCurve(this.primaryPoints, this.primaryCurve);
        updateCurve(this.secondaryPoints, this.secondaryCurve);
        invalidate();
    }

    /**
     * Stored only; the fill alpha changes at the next updatePaints call.
     */
    public final void setShadowAlpha(float alpha) {
        this.shadowAlpha = alpha;
    }

    /**
     * Like the other plain flag setters here, this only stores the value; the curve area and
     * points pick it up at the next update, and nothing is redrawn here.
     */
    public final void setShowAxis(boolean showAxis) {
        this.showAxis = showAxis;
    }

    public final void setShowCoord(boolean showCoord) {
        this.showCoord = showCoord;
    }

    public final void setShowDots(boolean showDots) {
        this.showDots = showDots;
    }

    public final void setShowFullAxis(boolean showFullAxis) {
        this.showFullAxis = showFullAxis;
    }

    public final void setShowPrimary(boolean showPrimary) {
        // Hidden series are left out of the range, so the extremes and both curves are rebuilt.
        this.showPrimary = showPrimary;
        updateExtremes();
        updateCurve(this.primaryPoints, this.primaryCurve);
        updateCurve(this.secondaryPoints, this.secondaryCurve);
        invalidate();
    }

    public final void setShowSecondary(boolean showSecondary) {
        this.showSecondary = showSecondary;
        updateExtremes();
        updateCurve(this.primaryPoints, this.primaryCurve);
        updateCurve(this.secondaryPoints, this.secondaryCurve);
        invalidate();
    }

    public final void setShowZero(boolean showZero) {
        this.showZero = showZero;
    }

    public final void setYNum(int value) {
        // Read directly in onDraw, so it takes effect at the next draw.
        this.yNum = value;
    }

    @Override
    public final void onToggled(boolean dark) {
        updatePaints();
        invalidate();
    }

    public MathCurveView(Context context) {
        // Mask 6 has bit 2 set, so the attribute set is dropped.
        this(context, null, 6, 0);
    }

    public MathCurveView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the attributes are passed on.
        this(context, attrs, 4, 0);
    }

    public MathCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults: 30 columns, 10 rows, both series visible, dots and axis shown.
        this.unsetColor = -998;
        this.showPrimary = true;
        this.showSecondary = true;
        this.secondaryColor = this.unsetColor;
        this.primaryColor = this.unsetColor;
        this.maxCounts = 30;
        this.curveWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f);
        this.yNum = 10;
        this.showDots = true;
        this.showAxis = true;
        this.shadowAlpha = 0.4f;
        this.axisStrokeWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f);
        this.horizontalInset = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
        this.axisLabelHeight = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        this.primaryPoints = new ArrayList();
        this.secondaryPoints = new ArrayList();
        BigDecimal bigDecimal = BigDecimal.ZERO;
        this.primaryMax = bigDecimal;
        this.secondaryMax = bigDecimal;
        this.maxValue = bigDecimal;
        // Same Integer.MAX_VALUE starting value as in updateExtremes.
        this.minValue = new BigDecimal(Integer.MAX_VALUE);
        this.curveRect = new RectF();
        this.coordOffset = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 2.0f);
        this.primaryCurve = new CurveRenderer();
        this.secondaryCurve = new CurveRenderer();
        // Registers for theme changes, delivered to onToggled.
        ThemeManager.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathCurveView, 0, 0);
        // The fixed_color attribute sets the primary color; without it the unsetColor sentinel
        // keeps the theme color.
        setPrimaryColor(a.getColor(R.styleable.MathCurveView_fixed_color,
                this.unsetColor));
        a.recycle();
        this.primaryLinePaint.setStyle(Paint.Style.STROKE);
        this.primaryLinePaint.setStrokeWidth(this.curveWidth);
        this.primaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.secondaryLinePaint.setStyle(Paint.Style.STROKE);
        this.secondaryLinePaint.setStrokeWidth(this.curveWidth);
        this.secondaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.axisPaint.setStyle(Paint.Style.STROKE);
        this.axisPaint.setStrokeWidth(this.axisStrokeWidth);
        this.zeroLinePaint.setStyle(Paint.Style.STROKE);
        this.zeroLinePaint.setStrokeWidth(this.curveWidth);
        // Labels use a font loaded through ThemeManager by asset path and are centred on their x
        // coordinate.
        this.labelPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        this.labelPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_small));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        updatePaints();
    }

    public MathCurveView(Context context, AttributeSet attrs, int mask, int unused) {
        // Bit 2 of mask discards attrs; the style attribute passed on is always 0.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }
}
