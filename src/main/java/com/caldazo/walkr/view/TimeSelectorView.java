/*
 * An hour-and-minute selector made of two NumberPickerViews inflated from a layout. Each picker
 * gets a value list (0-23 or 0-59), a TimeSelectorHandler tagged 0 for hours and 1 for minutes,
 * and a fixed row height, so selection works before the first layout. The constructor and setTime
 * read the hour of day and the minute from selectTime using the default Calendar and select those
 * rows. setSelectTime only stores the date and moves neither picker.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.PickerData;
import unnamed.TimeSelectorHandler;

public final class TimeSelectorView extends RelativeLayout {
    public final NumberPickerView hourPicker;

    public final NumberPickerView minutePicker;

    public Date selectTime = new Date();

    public final ArrayList hours = new ArrayList();

    public final ArrayList minutes = new ArrayList();

    public TimeSelectorView(Context context) {
        // Mask 6 has bit 2 set, so attrs becomes null. The two-argument form passes 4, where bit 2
        // is clear, so its attrs are kept. Both end with defStyleAttr 0.
        this(context, null, 6, 0);
    }

    public TimeSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public TimeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_time_selector, this, true);

        // The lists are filled before setData, which wraps them in PickerData.
        for (int i = 0; i < 24; i++) {
            this.hours.add(Integer.valueOf(i));
        }
        for (int i2 = 0; i2 < 60; i2++) {
            this.minutes.add(Integer.valueOf(i2));
        }

        Date date = this.selectTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The rows hold indices 0.., so each index equals the value.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        Date date2 = this.selectTime;
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int minute = calendar2.get(Calendar.MINUTE);

        this.hourPicker = findViewById(R.id.hour_picker);
        // A positive row height from the icon_background dimension means the selectItem calls
        // below scroll at once instead of being kept as pending.
        this.hourPicker.setData(new PickerData(this.hours, new TimeSelectorHandler(this, 0)), getResources().getDimensionPixelSize(R.dimen.icon_background));

        this.minutePicker = findViewById(R.id.minute_picker);
        this.minutePicker.setData(new PickerData(this.minutes, new TimeSelectorHandler(this, 1)), getResources().getDimensionPixelSize(R.dimen.icon_background));
        // Selection has to follow setData, because selectItem casts the layout manager that
        // setData installs.
        this.hourPicker.selectItem(hour);
        this.minutePicker.selectItem(minute);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public TimeSelectorView(Context context, AttributeSet attrs, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final Date getSelectTime() {
        return this.selectTime;
    }

    public final void setSelectTime(Date date) {
        this.selectTime = date;
    }

    public final void setTime(Date time) {
        // The Date is copied, so later changes to the caller's Date do not alter selectTime.
        this.selectTime = new Date(time.getTime());

        Date date = this.selectTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        Date date2 = this.selectTime;
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        this.hourPicker.selectItem(hour);
        this.minutePicker.selectItem(calendar2.get(Calendar.MINUTE));
    }
}
