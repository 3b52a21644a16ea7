/*
 * Draws a month calendar picker on a canvas: a header row with two left-arrow buttons, a title and
 * two right-arrow buttons, a row of weekday labels, a five- or six-row day grid, and a footer with
 * an optional hour box plus negative and positive buttons. The layout is a seven-column grid whose
 * cell width is derived from the view width, and every box, including the header and footer, snaps
 * to those columns. Day labels, per-cell rectangles and the counts leadingDays, dayCount and
 * selectedDay are set on this object before a draw. onDraw writes each drawn cell's bounds back
 * into the rectangle lists. Colors come from ThemeManager and are reapplied on each toggle
 * callback.
 */
package com.caldazo.walkr.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.Date;

import unnamed.Checks;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;
import unnamed.CoroutineDispatchers;
import unnamed.CalendarTouchListener;
import unnamed.DimensionUtils;
import unnamed.HourMinuteListener;
import unnamed.BaseContinuation;
import unnamed.RectHolder;
import unnamed.MonthDataLoader;
import unnamed.CalendarListener;

public final class CalendarDayView extends View implements OnToggleListener {
    public static final int DEFAULT_STATE = 0;
    public final Paint cellPaint;
    /**
     * Number of days in the shown month; with leadingDays it sets where the grid switches to
     * trailing cells and whether a sixth row is needed.
     */
    public int dayCount;
    public final RectF dayRect;
    public final float gap;
    public final Paint iconPaint;
    public final RectF iconRect;
    public final float iconSize;
    /**
     * Number of grid cells before day 1, so day 1 sits at cell index leadingDays, in row
     * leadingDays / 7 and column leadingDays % 7.
     */
    public int leadingDays;
    public final float weekCornerRadius;
    public final float weekGap;
    public final Paint textPaint;
    /**
     * 1 keeps Sunday in the first column; onDraw treats any other value as a Monday-first week.
     */
    public int weekBegin;
    public final RectF titleRect;
    public final float cornerRadius;
    public boolean weekSelectMode;
    public final RectF prevRect;
    public final Paint selectedTextPaint;
    /**
     * Compared against 1-based day-of-month numbers in onDraw; in week-select mode it picks the
     * whole row that contains that day.
     */
    public int selectedDay;
    public final RectF prevMonthRect;
    public final float headerHeight;
    public boolean showHour;
    /**
     * Filled Sunday to Saturday in the constructor; the label rotation in onDraw relies on that
     * order.
     */
    public final ArrayList weekLabels;
    public final RectF weekLabelRect;
    public final Paint weekTextPaint;
    public final float weekLabelHeight;
    /**
     * One rectangle per current-month day, where index 0 is day 1; onDraw overwrites each one in
     * place with where that day's cell was last drawn.
     */
    public ArrayList currentMonthRects;
    /**
     * Labels for current-month days, indexed like currentMonthRects; while this list is empty,
     * onDraw draws nothing at all.
     */
    public ArrayList currentMonthTexts;
    public final Bitmap iconLeft;
    public Date date;
    public String positiveText;
    /**
     * Labels for the leading cells, indexed by grid cell; only week-select mode reads it, and it
     * needs at least leadingDays entries.
     */
    public ArrayList prevMonthTexts;
    public final Paint selectedPaint;
    public final RectF nextRect;
    public String negativeText;
    public final Bitmap iconRight;
    public final RectF hourRect;
    /**
     * Rectangles for the leading cells, indexed by grid cell and updated in place; only read in
     * week-select mode.
     */
    public ArrayList prevMonthRects;
    public final RectF nextMonthRect;
    /**
     * Rectangles for the trailing cells after the last day; week-select mode reads up to rowCount
     * * 7 - leadingDays - dayCount of them.
     */
    public ArrayList nextMonthRects;
    public final RectF positiveRect;
    public final RectF negativeRect;
    public String titleString;
    public String hourText;

    public CalendarDayView(Context context) {
        this(context, null, 6, 0);
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.weekLabels = new ArrayList();
        this.weekBegin = 1;
        this.showHour = true;
        this.negativeText = "";
        this.positiveText = "";
        this.date = new Date();
        this.dayRect = new RectF();
        this.weekLabelRect = new RectF();
        this.prevRect = new RectF();
        this.nextRect = new RectF();
        this.prevMonthRect = new RectF();
        this.nextMonthRect = new RectF();
        this.titleRect = new RectF();
        this.hourRect = new RectF();
        this.negativeRect = new RectF();
        this.positiveRect = new RectF();
        this.iconRect = new RectF();
        prevMonthTexts = new ArrayList<>();
        currentMonthTexts = new ArrayList<>();
        currentMonthRects = new ArrayList<>();
        prevMonthRects = new ArrayList<>();
        nextMonthRects = new ArrayList<>();
        this.titleString = "";
        this.hourText = "";
        // Registers this view with ThemeManager as the OnToggleListener whose onToggled reapplies
        // colors.
        ThemeManager.addListener(this);
        // Order must stay Sunday first, because onDraw picks labels by (column + offset) % 7.
        weekLabels.add(context.getString(R.string.sun));
        weekLabels.add(context.getString(R.string.mon));
        weekLabels.add(context.getString(R.string.tue));
        weekLabels.add(context.getString(R.string.wed));
        weekLabels.add(context.getString(R.string.thu));
        weekLabels.add(context.getString(R.string.fri));
        weekLabels.add(context.getString(R.string.sat));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded cells and the glyph edges.
        this.cellPaint = new Paint(1);
        this.selectedPaint = new Paint(1);
        this.textPaint = new Paint(1);
        Paint paint = this.textPaint;
        paint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        // 12 dp converted with the system display metrics; CENTER alignment makes the x passed to
        // drawText the horizontal center, which is why onDraw always passes a box's midpoint.
        this.textPaint.setTextSize(TypedValue.applyDimension(1, 12.0F, Resources.getSystem().getDisplayMetrics()));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedTextPaint = new Paint(1);
        this.selectedTextPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        this.selectedTextPaint.setTextSize(TypedValue.applyDimension(1, 12.0F, Resources.getSystem().getDisplayMetrics()));
        this.selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        this.weekTextPaint = new Paint(1);
        this.weekTextPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        this.weekTextPaint.setTextSize(TypedValue.applyDimension(1, 10.0F, Resources.getSystem().getDisplayMetrics()));
        this.weekTextPaint.setTextAlign(Paint.Align.CENTER);
        this.iconPaint = new Paint(1);
        // All spacing is converted to pixels once, here, and stored in final fields that onDraw
        // reads on every frame.
        this.headerHeight = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F);
        this.gap = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
        this.cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        this.weekGap = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        this.weekLabelHeight = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
        this.weekCornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
        this.iconSize = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        this.negativeText = context.getString(R.string.cancel);
        this.positiveText = context.getString(R.string.confirm);
        this.iconLeft = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_left);
        this.iconRight = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_right);
        // Must run after all five paints are created, since it sets a color or filter on each of
        // them.
        this.updateColors();
        // The touch listener gets its own holder with a fresh rectangle, together with this view
        // and the context.
        final RectHolder rectHolder = new RectHolder();
        rectHolder.rect = new RectF();
        this.setOnTouchListener(new CalendarTouchListener(rectHolder, this, context));
    }

    // Bit 2 of the mask drops the attribute set; the style is always 0.
    public CalendarDayView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    /**
     * Like the other setters here, it only stores the value and does not invalidate, so the change
     * shows on the next redraw.
     */
    public final void setWeekSelect(boolean weekSelectMode) {
        this.weekSelectMode = weekSelectMode;
    }

    public final int getWeekBegin() {
        return this.weekBegin;
    }

    /**
     * For example, 1 gives the label order Sunday to Saturday, and 2 gives Monday to Sunday.
     */
    public final void setWeekBegin(int weekBegin) {
        this.weekBegin = weekBegin;
    }

    public final boolean getShowHour() {
        return this.showHour;
    }

    /**
     * Only has an effect outside week-select mode, because onDraw checks both flags.
     */
    public final void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    public final String getNegativeText() {
        return this.negativeText;
    }

    public final void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public final String getPositiveText() {
        return this.positiveText;
    }

    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public final CalendarListener getListener() {
        return null;
    }

    public final void setListener(CalendarListener listener) {
    }

    public final HourMinuteListener getHmListener() {
        return null;
    }

    public final void setHmListener(HourMinuteListener listener) {
    }

    /**
     * Maps theme colors onto roles: the theme color for selected cells and the positive button,
     * the card color for every other box, the text color for labels and icons, and the background
     * color for text on selected boxes.
     */
    public final void updateColors() {
        this.selectedPaint.setColor(ThemeManager.themeColor);
        this.cellPaint.setColor(ThemeManager.cardColor);
        this.textPaint.setColor(ThemeManager.textColor);
        this.weekTextPaint.setColor(ThemeManager.textColor);
        this.selectedTextPaint.setColor(ThemeManager.backgroundColor);
        // A LightingColorFilter multiplies each channel of the bitmap by textColor and adds
        // nothing, so white icon pixels come out exactly in the text color.
        LightingColorFilter filter = new LightingColorFilter(ThemeManager.textColor, 0);
        this.iconPaint.setColorFilter(filter);
    }

    /**
     * Passes a MonthDataLoader for the given date and this view to Checks.execute on the IO
     * dispatcher with the caller's continuation, and returns whatever that call returns.
     */
    public final Object loadMonthData(Date date, BaseContinuation continuation) {
        return Checks.execute(CoroutineDispatchers.IO, new MonthDataLoader(date, this, null), continuation);
    }

    @Override
    public final void onToggled(boolean enabled) {
        // Colors are reapplied first so that the redraw requested by invalidate uses the new
        // paints.
        this.updateColors();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without current-month labels, not even the header or footer is drawn.
        if (this.currentMonthTexts.isEmpty()) {
            return;
        }

        float viewWidth = getWidth();
        float gap = this.gap;
        // Seven columns share the width with six gaps between them; for example, a 700 px view
        // with a 21 px gap gives (700 - 126) / 7 = 82 px cells.
        float cellWidth = (viewWidth - 6.0F * gap) / 7.0F;
        float headerHeight = this.headerHeight;
        float cornerRadius = this.cornerRadius;
        float iconSize = this.iconSize;
        Paint cellPaint = this.cellPaint;
        Paint iconPaint = this.iconPaint;
        RectF iconRect = this.iconRect;

        // Header: previous buttons, title, next buttons.
        RectF prevRect = this.prevRect;
        prevRect.left = 0.0F;
        prevRect.top = 0.0F;
        prevRect.right = cellWidth;
        prevRect.bottom = headerHeight;
        canvas.drawRoundRect(prevRect, cornerRadius, cornerRadius, cellPaint);
        // The one iconRect is reused for all four arrows, so it is recomputed before each bitmap
        // draw; an 82 px cell with a 28 px icon puts the icon 27 px in from the cell's left edge.
        iconRect.left = (prevRect.width() - iconSize) / 2.0F + prevRect.left;
        iconRect.right = iconRect.left + iconSize;
        iconRect.top = (prevRect.height() - iconSize) / 2.0F + prevRect.top;
        iconRect.bottom = iconRect.top + iconSize;
        canvas.drawBitmap(this.iconLeft, null, iconRect, iconPaint);

        float prevMonthLeft = prevRect.right + gap;
        RectF prevMonthRect = this.prevMonthRect;
        prevMonthRect.left = prevMonthLeft;
        prevMonthRect.top = 0.0F;
        prevMonthRect.right = prevMonthLeft + cellWidth;
        prevMonthRect.bottom = headerHeight;
        canvas.drawRoundRect(prevMonthRect, cornerRadius, cornerRadius, cellPaint);
        iconRect.left = (prevMonthRect.width() - iconSize) / 2.0F + prevMonthRect.left;
        iconRect.right = iconRect.left + iconSize;
        iconRect.top = (prevMonthRect.height() - iconSize) / 2.0F + prevMonthRect.top;
        iconRect.bottom = iconRect.top + iconSize;
        canvas.drawBitmap(this.iconLeft, null, iconRect, iconPaint);

        float titleLeft = prevMonthRect.right + gap;
        RectF titleRect = this.titleRect;
        titleRect.left = titleLeft;
        titleRect.top = 0.0F;
        float threeCells = cellWidth * 3.0F;
        // The title spans three columns plus the two gaps between them, so the five header boxes
        // together cover 7 cells and 6 gaps, which is exactly the view width.
        titleRect.right = gap * 2.0F + (titleLeft + threeCells);
        titleRect.bottom = headerHeight;
        canvas.drawRoundRect(titleRect, cornerRadius, cornerRadius, cellPaint);
        Paint textPaint = this.textPaint;
        // The text baseline sits at 0.6 of the header height below the box top; the same offset is
        // used for every box drawn with headerHeight.
        canvas.drawText(this.titleString, titleRect.width() / 2.0F + titleRect.left, headerHeight * 0.6F + titleRect.top, textPaint);

        float nextMonthLeft = titleRect.right + gap;
        RectF nextMonthRect = this.nextMonthRect;
        nextMonthRect.left = nextMonthLeft;
        nextMonthRect.top = 0.0F;
        nextMonthRect.right = nextMonthLeft + cellWidth;
        nextMonthRect.bottom = headerHeight;
        canvas.drawRoundRect(nextMonthRect, cornerRadius, cornerRadius, cellPaint);
        iconRect.left = (nextMonthRect.width() - iconSize) / 2.0F + nextMonthRect.left;
        iconRect.right = iconRect.left + iconSize;
        iconRect.top = (nextMonthRect.height() - iconSize) / 2.0F + nextMonthRect.top;
        iconRect.bottom = iconRect.top + iconSize;
        canvas.drawBitmap(this.iconRight, null, iconRect, iconPaint);

        float nextLeft = nextMonthRect.right + gap;
        RectF nextRect = this.nextRect;
        nextRect.left = nextLeft;
        nextRect.top = 0.0F;
        nextRect.right = nextLeft + cellWidth;
        nextRect.bottom = headerHeight;
        canvas.drawRoundRect(nextRect, cornerRadius, cornerRadius, cellPaint);
        iconRect.left = (nextRect.width() - iconSize) / 2.0F + nextRect.left;
        iconRect.right = iconRect.left + iconSize;
        iconRect.top = (nextRect.height() - iconSize) / 2.0F + nextRect.top;
        iconRect.bottom = iconRect.top + iconSize;
        canvas.drawBitmap(this.iconRight, null, iconRect, iconPaint);

        // Week day labels, rotated by the first day of the week.
        float weekLabelTop = titleRect.bottom + this.weekGap;
        RectF weekLabelRect = this.weekLabelRect;
        weekLabelRect.top = weekLabelTop;
        float weekLabelHeight = this.weekLabelHeight;
        weekLabelRect.bottom = weekLabelTop + weekLabelHeight;
        // For example, with a Monday start column 0 shows label 1 (Monday) and column 6 wraps to
        // (6 + 1) % 7 = 0 (Sunday).
        int labelOffset = this.weekBegin == 1 ? 0 : 1;
        ArrayList weekLabels = this.weekLabels;
        int labelCount = weekLabels.size();
        for (int column = 0; column < labelCount; column++) {
            weekLabelRect.left = column * (cellWidth + gap);
            weekLabelRect.right = weekLabelRect.left + cellWidth;
            float weekCornerRadius = this.weekCornerRadius;
            canvas.drawRoundRect(weekLabelRect, weekCornerRadius, weekCornerRadius, cellPaint);
            canvas.drawText((String) weekLabels.get((column + labelOffset) % weekLabels.size()), cellWidth / 2.0F + weekLabelRect.left, 0.65F * weekLabelHeight + weekLabelRect.top, this.weekTextPaint);
        }

        int rowCount;
        // A month starting at cell 5 with 31 days needs 36 cells and so 6 rows; starting at cell 4
        // with 30 days needs 34 cells and fits in 5 rows.
        if (this.leadingDays + this.dayCount > 35) {
            rowCount = 6;
        } else {
            rowCount = 5;
        }

        Paint selectedPaint = this.selectedPaint;
        Paint selectedTextPaint = this.selectedTextPaint;
        RectF dayRect = this.dayRect;
        if (this.weekSelectMode) {
            for (int row = 0; row < rowCount; row++) {
                // Day cells are as tall as the header and are stacked one gap apart, starting a
                // gap below the weekday labels.
                dayRect.top = (headerHeight + gap) * row + weekLabelRect.bottom + gap;
                dayRect.bottom = dayRect.top + headerHeight;
                // The row holding the selected day is highlighted; with selectedDay 10 and
                // leadingDays 3 the cell index is 12, and 12 / 7 = 1 selects row 1.
                boolean selectedRow = (this.selectedDay - 1 + this.leadingDays) / 7 == row;

                for (int column = 0; column < 7; column++) {
                    int index = row * 7 + column;
                    dayRect.left = column * (cellWidth + gap);
                    dayRect.right = dayRect.left + cellWidth;
                    if (selectedRow) {
                        canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, selectedPaint);
                    } else {
                        canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, cellPaint);
                    }

                    int leadingDays = this.leadingDays;
                    if (index < leadingDays) {
                        // In week-select mode every cell is live, so leading, current and trailing
                        // cells all get their rectangle updated to the drawn bounds.
                        RectF cellRect = (RectF) this.prevMonthRects.get(index);
                        cellRect.left = dayRect.left;
                        cellRect.right = dayRect.right;
                        cellRect.top = dayRect.top;
                        cellRect.bottom = dayRect.bottom;
                        ArrayList texts = this.prevMonthTexts;
                        if (selectedRow) {
                            canvas.drawText((String) texts.get(index), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, selectedTextPaint);
                        } else {
                            canvas.drawText((String) texts.get(index), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, textPaint);
                        }
                    } else {
                        int dayCount = this.dayCount;
                        if (index < leadingDays + dayCount) {
                            RectF cellRect = (RectF) this.currentMonthRects.get(index - leadingDays);
                            cellRect.left = dayRect.left;
                            cellRect.right = dayRect.right;
                            cellRect.top = dayRect.top;
                            cellRect.bottom = dayRect.bottom;
                            ArrayList texts = this.currentMonthTexts;
                            if (selectedRow) {
                                canvas.drawText((String) texts.get(index - this.leadingDays), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, selectedTextPaint);
                            } else {
                                canvas.drawText((String) texts.get(index - this.leadingDays), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, textPaint);
                            }
                        } else {
                            // Trailing cells are indexed from 0 right after the last day of the
                            // month.
                            RectF cellRect = (RectF) this.nextMonthRects.get(index - leadingDays - dayCount);
                            cellRect.left = dayRect.left;
                            cellRect.right = dayRect.right;
                            cellRect.top = dayRect.top;
                            cellRect.bottom = dayRect.bottom;
                            // Trailing numbers are computed instead of read from a list; with
                            // leadingDays 3 and dayCount 30, cell 33 shows 1 and cell 34 shows 2.
                            int nextMonthDay = index - this.leadingDays - this.dayCount + 1;
                            if (selectedRow) {
                                canvas.drawText(String.valueOf(nextMonthDay), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, selectedTextPaint);
                            } else {
                                canvas.drawText(String.valueOf(nextMonthDay), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, textPaint);
                            }
                        }
                    }
                }
            }
        } else {
            for (int row = 0; row < rowCount; row++) {
                dayRect.top = (headerHeight + gap) * row + weekLabelRect.bottom + gap;
                dayRect.bottom = dayRect.top + headerHeight;

                for (int column = 0; column < 7; column++) {
                    int index = row * 7 + column;
                    // Leading cells produce a day of 0 or less, and trailing cells produce a day
                    // above dayCount.
                    int day = index - this.leadingDays + 1;
                    dayRect.left = column * (cellWidth + gap);
                    dayRect.right = dayRect.left + cellWidth;
                    if (this.selectedDay == day) {
                        canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, selectedPaint);
                    } else {
                        canvas.drawRoundRect(dayRect, cornerRadius, cornerRadius, cellPaint);
                    }

                    int leadingDays = this.leadingDays;
                    // Outside week-select mode only current-month cells get text and an updated
                    // rectangle; leading and trailing cells are drawn as empty boxes.
                    if (index >= leadingDays && index < this.dayCount + leadingDays) {
                        RectF cellRect = (RectF) this.currentMonthRects.get(index - leadingDays);
                        cellRect.left = dayRect.left;
                        cellRect.right = dayRect.right;
                        cellRect.top = dayRect.top;
                        cellRect.bottom = dayRect.bottom;
                        ArrayList texts = this.currentMonthTexts;
                        if (this.selectedDay == day) {
                            canvas.drawText((String) texts.get(index - this.leadingDays), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, selectedTextPaint);
                        } else {
                            canvas.drawText((String) texts.get(index - this.leadingDays), cellWidth / 2.0F + dayRect.left, headerHeight * 0.6F + dayRect.top, textPaint);
                        }
                    }
                }
            }
        }

        if (this.showHour && !this.weekSelectMode) {
            // The hour box covers columns 0 and 1 along the bottom edge of the view and is
            // independent of the grid height.
            RectF hourRect = this.hourRect;
            hourRect.left = 0.0F;
            hourRect.top = getHeight() - headerHeight;
            hourRect.right = cellWidth * 2.0F + gap;
            hourRect.bottom = getHeight();
            canvas.drawRoundRect(hourRect, cornerRadius, cornerRadius, cellPaint);
            canvas.drawText(this.hourText, hourRect.width() / 2.0F + hourRect.left, headerHeight * 0.6F + hourRect.top, textPaint);
        }

        RectF negativeRect = this.negativeRect;
        // The negative button covers columns 3 and 4, starting at 3 * (cellWidth + gap), so column
        // 2 of the footer stays empty.
        negativeRect.left = gap * 3.0F + threeCells;
        negativeRect.top = getHeight() - headerHeight;
        float twoCells = cellWidth * 2.0F;
        negativeRect.right = negativeRect.left + twoCells + gap;
        negativeRect.bottom = getHeight();
        canvas.drawRoundRect(negativeRect, cornerRadius, cornerRadius, cellPaint);
        canvas.drawText(this.negativeText, negativeRect.width() / 2.0F + negativeRect.left, headerHeight * 0.6F + negativeRect.top, textPaint);

        RectF positiveRect = this.positiveRect;
        // The positive button covers columns 5 and 6 and is drawn with the same paints as a
        // selected cell.
        positiveRect.left = getWidth() - twoCells - gap;
        positiveRect.top = getHeight() - headerHeight;
        positiveRect.right = getWidth();
        positiveRect.bottom = getHeight();
        canvas.drawRoundRect(positiveRect, cornerRadius, cornerRadius, selectedPaint);
        canvas.drawText(this.positiveText, positiveRect.width() / 2.0F + positiveRect.left, headerHeight * 0.6F + positiveRect.top, selectedTextPaint);
    }
}
