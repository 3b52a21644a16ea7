/*
 * Draws a month picker: a 4-by-3 grid of localized month names with the selected month filled in
 * the theme color, above a bottom bar of left and right arrow buttons, a year title, and cancel
 * and confirm buttons. setDate normalises the date through TimeUtils.withMonthBegin using
 * monthBegin, derives the year text and selected month from the result, and resizes the view to
 * fit the grid and the bar. onDraw recomputes every rectangle from the current width and height on
 * each pass, so the rectangles hold the latest drawn bounds. applyTheme sets the paint colors from
 * ThemeManager at construction and again on each onToggled callback, and touches go to a
 * CalendarPickerTouchListener.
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
import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.CalendarListener;
import unnamed.CalendarPickerTouchListener;
import unnamed.DimensionUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class CalendarMonthView extends View implements OnToggleListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Passed to TimeUtils.withMonthBegin by setDate. Changing it alone neither redraws nor
     * re-normalises the current date.
     */
    public int monthBegin;

    public Date date = new Date();

    public final RectF leftArrowRect = new RectF();

    public final RectF rightArrowRect = new RectF();

    public final RectF titleRect = new RectF();

    public final RectF cancelRect = new RectF();

    public final RectF confirmRect = new RectF();

    public final RectF iconRect = new RectF();

    /**
     * Filled in the constructor in calendar order with January at index 0, so a Calendar.MONTH
     * value or a grid index row * 4 + column picks the matching name.
     */
    public final ArrayList monthNames = new ArrayList<>();

    /**
     * Twelve rectangles created once in the constructor and rewritten in place by onDraw, so
     * drawing allocates none; after a draw each holds one month cell's bounds.
     */
    public final ArrayList monthCells = new ArrayList<>();

    public String yearText = "";

    public String cancelText;

    public String confirmText;

    public final Paint bgPaint;

    public final Paint selectedBgPaint;

    public final Paint textPaint;

    public final Paint selectedTextPaint;

    public final Paint iconPaint;

    /**
     * Height of every grid row and of the bottom bar, 32dp in pixels; both the height setDate
     * assigns and the layout in onDraw are built from it.
     */
    public final float buttonHeight;

    public final float gap;

    public final float cornerRadius;

    /**
     * Read only by setDate's height formula; because onDraw pins the bar to the bottom edge, it
     * becomes the space between the last grid row and the bar.
     */
    public final float bottomPadding;

    public final float iconSize;

    public final Bitmap leftIcon;

    public final Bitmap rightIcon;

    /**
     * Zero-based month as Calendar.MONTH gives it, 0 to 11; onDraw fills the cell whose index
     * equals it, so any other value highlights no cell.
     */
    public int selectedMonth;

    public CalendarMonthView(Context context) {
        // Mask 6 has bit 2 set, so the four-argument constructor passes a null attribute set and
        // default style 0.
        this(context, null, 6, 0);
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs is kept, with default style 0.
        this(context, attrs, 4, 0);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cancelText = "";
        this.confirmText = "";
        // Registers this view with ThemeManager so it receives onToggled on theme changes.
        ThemeManager.addListener(this);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so every paint here is anti-aliased.
        this.bgPaint = new Paint(1);
        this.selectedBgPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.textPaint.setTypeface(ThemeManager.getTypeface("fonts/marvel.ttf"));
        // Unit 1 is COMPLEX_UNIT_DIP: 12dp converted with the system display metrics rather than
        // this context's.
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
        this.bottomPadding = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        this.iconSize = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        this.cancelText = context.getString(R.string.cancel);
        this.confirmText = context.getString(R.string.confirm);
        this.monthNames.add(context.getString(R.string.jan));
        this.monthNames.add(context.getString(R.string.feb));
        this.monthNames.add(context.getString(R.string.mar));
        this.monthNames.add(context.getString(R.string.apr));
        this.monthNames.add(context.getString(R.string.may));
        this.monthNames.add(context.getString(R.string.jun));
        this.monthNames.add(context.getString(R.string.jul));
        this.monthNames.add(context.getString(R.string.aug));
        this.monthNames.add(context.getString(R.string.sept));
        this.monthNames.add(context.getString(R.string.oct));
        this.monthNames.add(context.getString(R.string.nov));
        this.monthNames.add(context.getString(R.string.dec));
        this.leftIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_left);
        this.rightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_right);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.date);
        // The current month starts selected before any setDate call.
        this.selectedMonth = calendar.get(Calendar.MONTH);

        // onDraw reads these by index 0 to 11, so the list must hold twelve entries before the
        // first draw.
        for (int index = 0; index < 12; ++index) {
            this.monthCells.add(new RectF());
        }

        // Paint colors are set only here and in onToggled; until this call every paint has its
        // default color.
        this.applyTheme();
        // The touch listener receives a holder wrapping a new RectF, this view and the int 0,
        // where the year view passes 1.
        ObjectRef clickRect = new ObjectRef();
        clickRect.element = new RectF();
        this.setOnTouchListener(new CalendarPickerTouchListener(clickRect, this, 0));
    }

    // Bit 2 of the mask drops the attribute set.
    public CalendarMonthView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final void applyTheme() {
        this.selectedBgPaint.setColor(ThemeManager.themeColor);
        this.bgPaint.setColor(ThemeManager.cardColor);
        this.textPaint.setColor(ThemeManager.textColor);
        this.selectedTextPaint.setColor(ThemeManager.backgroundColor);
        // A LightingColorFilter with add 0 multiplies each icon channel by textColor's channel, so
        // white icon pixels come out in the text color.
        LightingColorFilter colorFilter = new LightingColorFilter(ThemeManager.textColor, 0);
        this.iconPaint.setColorFilter(colorFilter);
    }

    public final void setDate(Date date) {
        // The year and month below are read from the normalised result, not from the argument.
        this.date = TimeUtils.withMonthBegin(date, this.monthBegin);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.date);
        // yearText stays empty until the first setDate, so the title
        // draws blank until then.
        this.yearText = String.valueOf(calendar.get(Calendar.YEAR));
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTime(this.date);
        this.selectedMonth = monthCalendar.get(Calendar.MONTH);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Three rows with the two gaps between them, plus one bar row and bottomPadding: with 32dp
        // buttons, 8dp gaps and 10dp padding that is 16 + 96 + 32 + 10 = 154dp. The view must
        // already have layout params, as when it sits in a parent, since their height is written
        // directly.
        layoutParams.height = (int) (this.gap * 2.0F + 3.0F * this.buttonHeight + this.buttonHeight + this.bottomPadding);
        this.setLayoutParams(layoutParams);
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final void onToggled(boolean isDark) {
        this.applyTheme();
        this.invalidate();
    }

    public final CalendarListener getListener() {
        return null;
    }

    public final int getMonthBegin() {
        return this.monthBegin;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) this.getWidth();
        // Four columns share the width minus three gaps: a 320dp view with 8dp gaps gives (320 -
        // 24) / 4 = 74dp per cell.
        float cellWidth = (width - 3.0F * this.gap) / 4.0F;
        // 3 rows of 4 month cells
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 4; ++column) {
                int index = row * 4 + column;
                RectF cell = (RectF) this.monthCells.get(index);
                // Rows start at multiples of buttonHeight + gap, 0, 40 and 80dp by default, so the
                // grid ends 112dp from the top.
                cell.top = (float) row * (this.buttonHeight + this.gap);
                cell.bottom = cell.top + this.buttonHeight;
                cell.left = (float) column * (cellWidth + this.gap);
                cell.right = cell.left + cellWidth;
                // May is month 4, so its cell is index 4: row 1, column 0.
                if (this.selectedMonth == index) {
                    canvas.drawRoundRect(cell, this.cornerRadius, this.cornerRadius, this.selectedBgPaint);
                    // The baseline sits at 60% of the button height, 19.2dp into a 32dp button,
                    // and Align.CENTER centers the text on the x given.
                    canvas.drawText((String) this.monthNames.get(index), cell.left + cellWidth / 2.0F, cell.top + this.buttonHeight * 0.6F, this.selectedTextPaint);
                } else {
                    canvas.drawRoundRect(cell, this.cornerRadius, this.cornerRadius, this.bgPaint);
                    canvas.drawText((String) this.monthNames.get(index), cell.left + cellWidth / 2.0F, cell.top + this.buttonHeight * 0.6F, this.textPaint);
                }
            }
        }

        RectF leftRect = this.leftArrowRect;
        // The bar is anchored to the view's current height rather than to the grid, so its
        // position follows the height setDate assigned.
        leftRect.left = 0.0F;
        leftRect.bottom = (float) this.getHeight();
        leftRect.top = leftRect.bottom - this.buttonHeight;
        leftRect.right = this.buttonHeight;
        canvas.drawRoundRect(leftRect, this.cornerRadius, this.cornerRadius, this.bgPaint);
        RectF icon = this.iconRect;
        // Centers the icon in the arrow square: (32 - 14) / 2 = 9dp in from each side at the
        // default sizes.
        icon.left = leftRect.left + (leftRect.width() - this.iconSize) / 2.0F;
        icon.right = icon.left + this.iconSize;
        icon.top = leftRect.top + (leftRect.height() - this.iconSize) / 2.0F;
        icon.bottom = icon.top + this.iconSize;
        // A null source rectangle draws the whole bitmap scaled into iconRect, which is reused for
        // the right icon below.
        canvas.drawBitmap(this.leftIcon, null, icon, this.iconPaint);
        RectF title = this.titleRect;
        title.left = leftRect.right + this.gap;
        title.bottom = (float) this.getHeight();
        title.top = title.bottom - this.buttonHeight;
        // With title.left = buttonHeight + gap this reduces to 2 * cellWidth - buttonHeight, so
        // after the right arrow the left group ends at 2 * cellWidth + gap, the right edge of grid
        // column 1; with 74dp cells and 32dp buttons the title spans 40 to 116dp and the arrow 124
        // to 156dp.
        title.right = cellWidth * 2.0F + title.left + this.gap - this.buttonHeight * 2.0F - this.gap * 2.0F;
        canvas.drawRoundRect(title, this.cornerRadius, this.cornerRadius, this.bgPaint);
        canvas.drawText(this.yearText, title.left + title.width() / 2.0F, title.top + this.buttonHeight * 0.6F, this.textPaint);
        RectF rightRect = this.rightArrowRect;
        rightRect.left = title.right + this.gap;
        rightRect.bottom = (float) this.getHeight();
        rightRect.top = rightRect.bottom - this.buttonHeight;
        rightRect.right = rightRect.left + this.buttonHeight;
        canvas.drawRoundRect(rightRect, this.cornerRadius, this.cornerRadius, this.bgPaint);
        icon.left = rightRect.left + (rightRect.width() - this.iconSize) / 2.0F;
        icon.right = icon.left + this.iconSize;
        icon.top = rightRect.top + (rightRect.height() - this.iconSize) / 2.0F;
        icon.bottom = icon.top + this.iconSize;
        canvas.drawBitmap(this.rightIcon, null, icon, this.iconPaint);
        RectF cancel = this.cancelRect;
        // Starts at 2 * cellWidth + 2 * gap and is one cell wide, lining up with grid column 2.
        cancel.left = rightRect.right + this.gap;
        cancel.top = (float) this.getHeight() - this.buttonHeight;
        cancel.right = cancel.left + cellWidth;
        cancel.bottom = (float) this.getHeight();
        canvas.drawRoundRect(cancel, this.cornerRadius, this.cornerRadius, this.bgPaint);
        canvas.drawText(this.cancelText, cancel.left + cancel.width() / 2.0F, cancel.top + this.buttonHeight * 0.6F, this.textPaint);
        RectF confirm = this.confirmRect;
        confirm.left = cancel.right + this.gap;
        confirm.top = (float) this.getHeight() - this.buttonHeight;
        // Its width, width - 3 * cellWidth - 3 * gap, equals cellWidth, so it lines up with column
        // 3.
        confirm.right = (float) this.getWidth();
        confirm.bottom = (float) this.getHeight();
        // Drawn with the selected pair of paints, like the highlighted month.
        canvas.drawRoundRect(confirm, this.cornerRadius, this.cornerRadius, this.selectedBgPaint);
        canvas.drawText(this.confirmText, confirm.left + confirm.width() / 2.0F, confirm.top + this.buttonHeight * 0.6F, this.selectedTextPaint);
    }

    public final void setListener(CalendarListener listener) {
    }

    public final void setMonthBegin(int monthBegin) {
        this.monthBegin = monthBegin;
    }
}
