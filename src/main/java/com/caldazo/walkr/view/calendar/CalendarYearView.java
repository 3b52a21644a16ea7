/*
 * Draws a year picker: twelve consecutive years in a 4-by-3 grid around baseYear, with
 * selectedYear filled in the theme color, above a bottom bar of left and right arrow buttons and
 * cancel and confirm buttons. Both years start as the current year, read from selectedDate and
 * baseDate when the view is built. onDraw recomputes every rectangle from the current width and
 * height on each pass, and applyTheme sets the paint colors from ThemeManager at construction and
 * on each onToggled callback. Touches go to a CalendarPickerTouchListener.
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
import java.util.Calendar;
import java.util.Date;

import unnamed.CalendarListener;
import unnamed.CalendarPickerTouchListener;
import unnamed.DimensionUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class CalendarYearView extends View implements OnToggleListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * selectedDate and baseDate both start as the moment of construction; the constructor reads
     * their years into selectedYear and baseYear.
     */
    public Date selectedDate = new Date();

    public Date baseDate = new Date();

    public final RectF leftArrowRect = new RectF();

    public final RectF rightArrowRect = new RectF();

    public final RectF cancelRect = new RectF();

    public final RectF confirmRect = new RectF();

    public final RectF iconRect = new RectF();

    /**
     * Twelve rectangles rewritten in place by onDraw; after a draw each holds the bounds of one
     * year cell.
     */
    public final ArrayList yearCells = new ArrayList<>();

    public String cancelText;

    public String confirmText;

    public final Paint bgPaint;

    public final Paint selectedBgPaint;

    public final Paint textPaint;

    public final Paint selectedTextPaint;

    public final Paint iconPaint;

    public final float buttonHeight;

    public final float gap;

    public final float cornerRadius;

    public final float iconSize;

    public final Bitmap leftIcon;

    public final Bitmap rightIcon;

    /**
     * onDraw compares this against each cell's year, so a year outside baseYear - 6 to baseYear +
     * 5 highlights no cell.
     */
    public int selectedYear;

    /**
     * The grid spans baseYear - 6 to baseYear + 5: with base 2020 the cells run 2014 to 2025.
     */
    public int baseYear;

    public CalendarYearView(Context context) {
        // Mask 6 has bit 2 set, so the attribute set becomes null with default style 0.
        this(context, null, 6, 0);
    }

    public CalendarYearView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs is passed on with default style 0.
        this(context, attrs, 4, 0);
    }

    public CalendarYearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cancelText = "";
        this.confirmText = "";
        // Registers this view so ThemeManager calls onToggled on theme changes.
        ThemeManager.addListener(this);
        this.bgPaint = new Paint(1);
        this.selectedBgPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.textPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        this.textPaint.setTextSize(TypedValue.applyDimension(1, 12.0F, Resources.getSystem().getDisplayMetrics()));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedTextPaint = new Paint(1);
        this.selectedTextPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        this.selectedTextPaint.setTextSize(TypedValue.applyDimension(1, 12.0F, Resources.getSystem().getDisplayMetrics()));
        this.selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        this.iconPaint = new Paint(1);
        this.buttonHeight = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F);
        this.gap = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
        this.cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        // 14dp converted with the system display metrics; unit 1 is COMPLEX_UNIT_DIP.
        this.iconSize = TypedValue.applyDimension(1, 14.0F, Resources.getSystem().getDisplayMetrics());
        this.cancelText = context.getString(R.string.cancel);
        this.confirmText = context.getString(R.string.confirm);
        this.leftIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_left);
        this.rightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_right);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.selectedDate);
        this.selectedYear = calendar.get(Calendar.YEAR);
        calendar = Calendar.getInstance();
        calendar.setTime(this.baseDate);
        // Both dates are created during construction, so at first the selected year equals the
        // base year and sits at index 6, row 1, column 2.
        this.baseYear = calendar.get(Calendar.YEAR);

        for (int index = 0; index < 12; ++index) {
            this.yearCells.add(new RectF());
        }

        this.applyTheme();
        ObjectRef clickRect = new ObjectRef();
        clickRect.element = new RectF();
        // The touch listener receives a holder wrapping a new RectF, this view and the int 1,
        // where the month view passes 0.
        this.setOnTouchListener(new CalendarPickerTouchListener(clickRect, this, 1));
    }

    // Bit 2 of the mask drops the attribute set.
    public CalendarYearView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final void applyTheme() {
        this.selectedBgPaint.setColor(ThemeManager.themeColor);
        this.bgPaint.setColor(ThemeManager.cardColor);
        this.textPaint.setColor(ThemeManager.textColor);
        this.selectedTextPaint.setColor(ThemeManager.backgroundColor);
        // Multiplying each icon channel by textColor with nothing added turns white icon pixels
        // into the text color.
        LightingColorFilter colorFilter = new LightingColorFilter(ThemeManager.textColor, 0);
        this.iconPaint.setColorFilter(colorFilter);
    }

    @Override
    public final void onToggled(boolean isDark) {
        this.applyTheme();
        this.invalidate();
    }

    public final CalendarListener getListener() {
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) this.getWidth();
        // Four columns share the width minus three gaps, e.g. (320 - 24) / 4 = 74dp on a 320dp
        // view with 8dp gaps.
        float cellWidth = (width - 3.0F * this.gap) / 4.0F;
        // 3 rows of 4 cells, starting 6 before the base value
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 4; ++column) {
                int index = row * 4 + column;
                RectF cell = (RectF) this.yearCells.get(index);
                cell.top = (float) row * (this.buttonHeight + this.gap);
                cell.bottom = cell.top + this.buttonHeight;
                cell.left = (float) column * (cellWidth + this.gap);
                cell.right = cell.left + cellWidth;
                // Cell index i shows baseYear - 6 + i; with base 2020, index 9 at row 2, column 1
                // shows 2023.
                if (this.selectedYear == this.baseYear - 6 + index) {
                    canvas.drawRoundRect(cell, this.cornerRadius, this.cornerRadius, this.selectedBgPaint);
                    // The baseline sits at 60% of buttonHeight, and center alignment places the
                    // text on the cell's middle x.
                    canvas.drawText(String.valueOf(this.baseYear - 6 + index), cell.left + cellWidth / 2.0F, cell.top + this.buttonHeight * 0.6F, this.selectedTextPaint);
                } else {
                    canvas.drawRoundRect(cell, this.cornerRadius, this.cornerRadius, this.bgPaint);
                    canvas.drawText(String.valueOf(this.baseYear - 6 + index), cell.left + cellWidth / 2.0F, cell.top + this.buttonHeight * 0.6F, this.textPaint);
                }
            }
        }

        RectF leftRect = this.leftArrowRect;
        leftRect.left = 0.0F;
        // The bar is pinned to the bottom edge; this view sets no height of its own, so the space
        // between grid and bar depends on the height it is given.
        leftRect.bottom = (float) this.getHeight();
        leftRect.top = leftRect.bottom - this.buttonHeight;
        // Unlike the month view's square arrows, each arrow here is one full cell wide, filling
        // the width of grid columns 0 and 1.
        leftRect.right = cellWidth;
        canvas.drawRoundRect(leftRect, this.cornerRadius, this.cornerRadius, this.bgPaint);
        RectF icon = this.iconRect;
        // Centers the 14dp icon in the arrow button; iconRect is reused for the right icon.
        icon.left = leftRect.left + (leftRect.width() - this.iconSize) / 2.0F;
        icon.right = icon.left + this.iconSize;
        icon.top = leftRect.top + (leftRect.height() - this.iconSize) / 2.0F;
        icon.bottom = icon.top + this.iconSize;
        canvas.drawBitmap(this.leftIcon, null, icon, this.iconPaint);
        RectF rightRect = this.rightArrowRect;
        rightRect.left = leftRect.right + this.gap;
        rightRect.bottom = (float) this.getHeight();
        rightRect.top = rightRect.bottom - this.buttonHeight;
        rightRect.right = rightRect.left + cellWidth;
        canvas.drawRoundRect(rightRect, this.cornerRadius, this.cornerRadius, this.bgPaint);
        icon.left = rightRect.left + (rightRect.width() - this.iconSize) / 2.0F;
        icon.right = icon.left + this.iconSize;
        icon.top = rightRect.top + (rightRect.height() - this.iconSize) / 2.0F;
        icon.bottom = icon.top + this.iconSize;
        canvas.drawBitmap(this.rightIcon, null, icon, this.iconPaint);
        RectF cancel = this.cancelRect;
        // Starts at 2 * cellWidth + 2 * gap, lining up with grid column 2.
        cancel.left = rightRect.right + this.gap;
        cancel.top = (float) this.getHeight() - this.buttonHeight;
        cancel.right = cancel.left + cellWidth;
        cancel.bottom = (float) this.getHeight();
        canvas.drawRoundRect(cancel, this.cornerRadius, this.cornerRadius, this.bgPaint);
        canvas.drawText(this.cancelText, cancel.left + cancel.width() / 2.0F, cancel.top + this.buttonHeight * 0.6F, this.textPaint);
        RectF confirm = this.confirmRect;
        confirm.left = cancel.right + this.gap;
        confirm.top = (float) this.getHeight() - this.buttonHeight;
        // Its width, width - 3 * cellWidth - 3 * gap, equals cellWidth, so it matches column 3.
        confirm.right = (float) this.getWidth();
        confirm.bottom = (float) this.getHeight();
        // Drawn with the selected pair of paints, like the highlighted year cell.
        canvas.drawRoundRect(confirm, this.cornerRadius, this.cornerRadius, this.selectedBgPaint);
        canvas.drawText(this.confirmText, confirm.left + confirm.width() / 2.0F, confirm.top + this.buttonHeight * 0.6F, this.selectedTextPaint);
    }

    public final void setListener(CalendarListener listener) {
    }
}
