/*
 * Dialog for entering hours and minutes. Its two edit fields come from LazyView holders built with
 * InputViewProvider indexes 0 and 1, and the getters cast them to ThemeEditText. initViews makes
 * both fields numeric with text "0", wires the positive button to ViewClickListener and the
 * negative one to DialogClickListener with code 3, and then focuses the minute field.
 */
package com.caldazo.walkr.dialog;

import android.text.InputType;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeEditText;

import unnamed.DialogClickListener;
import unnamed.InputViewProvider;
import unnamed.LazyView;
import unnamed.ViewClickListener;

public final class DialogTimeInput extends DialogBase {

    public final LazyView hourInput;
    public final LazyView minuteInput;

    public DialogTimeInput() {
        // The holders are created in the constructor, but the getters are only used from
        // initViews, once rootView is set.
        InputViewProvider hourProvider = new InputViewProvider(this, 0);
        this.hourInput = new LazyView(hourProvider);
        InputViewProvider minuteProvider = new InputViewProvider(this, 1);
        this.minuteInput = new LazyView(minuteProvider);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_time_input ;
    }

    @Override
    public final void initViews() {
        // TYPE_CLASS_NUMBER restricts the keyboard to digits for both fields.
        getHourInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        getMinuteInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        getHourInput().setText(String.valueOf(0));
        getMinuteInput().setText(String.valueOf(0));
        getRootView().findViewById(R.id.button_positive)
                .setOnClickListener(new ViewClickListener(1, this));
        // The two buttons use different listener types: the positive one gets ViewClickListener
        // with code 1, the negative one DialogClickListener with code 3.
        getRootView().findViewById(R.id.button_negative).setOnClickListener(new DialogClickListener(this, 3));
        getMinuteInput().requestFocus();
    }

    public final ThemeEditText getHourInput() {
        Object value = this.hourInput.getValue();
        // A null value from the holder throws NullPointerException here, before the cast.
        value.getClass();
        return (ThemeEditText) value;
    }

    public final ThemeEditText getMinuteInput() {
        Object value = this.minuteInput.getValue();
        value.getClass();
        return (ThemeEditText) value;
    }
}
