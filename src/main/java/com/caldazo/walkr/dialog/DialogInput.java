/*
 * Dialog with one text field. initViews finds input_edit, applies inputType and defaultText when
 * they are set, wires both buttons to DialogClickListener with code 1, and focuses the field
 * before passing the root view to callback. The -1 values and empty text mean "not set", and the
 * no-argument constructor uses all three, so that dialog shows dialog_input with the field as the
 * layout defines it.
 */
package com.caldazo.walkr.dialog;

import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeEditText;

import unnamed.DialogClickListener;
import kotlin.jvm.functions.Function1;
import unnamed.ViewActionHandler;

public class DialogInput extends DialogBase {

    public final int layoutId;
    public final Function1 callback;
    public final int inputType;
    public final String defaultText;

    public ThemeEditText inputEdit;

    public DialogInput() {
        super();
        this.layoutId = -1;
        this.callback = new ViewActionHandler(1);
        this.inputType = -1;
        this.defaultText = "";
    }

    @Override
    public final int getLayoutId() {
        // For example, the default constructor stores -1, so R.layout.dialog_input is returned.
        if (layoutId != -1)
            return layoutId;
        else return R.layout.dialog_input;
    }

    @Override
    public final void initViews() {
        ThemeEditText themeEditText = (ThemeEditText) getRootView().findViewById(R.id.input_edit);
        this.inputEdit = themeEditText;
        // A layout without input_edit leaves inputEdit null; the buttons and callback are still
        // set up.
        if (themeEditText != null){
            // A negative inputType, such as the default -1, keeps the layout's input type.
            if (inputType >= 0) {
                themeEditText.setInputType(inputType);
            }
            String text = defaultText;
            if (text.length() > 0) {
                themeEditText.setText(text);
            }
        }
        getRootView().findViewById(R.id.button_positive).setOnClickListener(new DialogClickListener(this, 1));
        getRootView().findViewById(R.id.button_negative).setOnClickListener(new DialogClickListener(this, 1));

        View textView = this.inputEdit;
        if (textView != null) {
            textView.requestFocus();
        }
        // callback runs last, so it sees the field already filled and focused.
        this.callback.invoke(getRootView());
    }
}
