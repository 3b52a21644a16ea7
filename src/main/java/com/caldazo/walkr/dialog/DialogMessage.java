/*
 * Message dialog with an optional title and content. The negative button's visibility follows
 * showNegativeButton, and the positive and negative buttons are wired to MessageClickListener with
 * codes 0 and 1. The text fields are fixed at construction, while callback is a public, non-final
 * field.
 */
package com.caldazo.walkr.dialog;

import android.view.View;
import android.widget.TextView;

import com.caldazo.walkr.R;

import unnamed.MessageClickListener;
import unnamed.DialogButtonListener;

public final class DialogMessage extends DialogBase {
    public final String contentText;
    public final boolean showNegativeButton;
    public DialogButtonListener callback;
    public final String titleText;

    public DialogMessage() {
        this(null, 7);
    }

    public DialogMessage(String contentText, int defaultMask) {
        // bit 2 of the mask selects the empty default content
        String content = (defaultMask & 2) != 0 ? "" : contentText;
        this.titleText = "";
        this.contentText = content;
        this.showNegativeButton = true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public final void initViews() {
        // Title and content views change only for non-empty text, so empty strings leave them as
        // the layout defines them.
        if (titleText.length() > 0) {
            TextView textView = (TextView) getRootView().findViewById(R.id.dialog_title);
            textView.setText(titleText);
            textView.setVisibility(View.VISIBLE);
        }
        if (contentText.length() > 0) {
            TextView textView = (TextView) getRootView().findViewById(R.id.dialog_content);
            textView.setText(contentText);
            textView.setVisibility(View.VISIBLE);
        }
        View negativeButton = null;
        // Both branches look up button_negative, and only its visibility differs; a missing view
        // is skipped.
        if (showNegativeButton) {
            negativeButton = getRootView().findViewById(R.id.button_negative);
            if(negativeButton != null)
                negativeButton.setVisibility(View.VISIBLE);
        }else {
            negativeButton = getRootView().findViewById(R.id.button_negative);
            if(negativeButton != null)
                negativeButton.setVisibility(View.GONE);
        }
        // The positive button gets code 0 and the negative code 1; the negative listener is set
        // even when that button is GONE.
        getRootView().findViewById(R.id.button_positive).setOnClickListener(new MessageClickListener(this, 0));
        getRootView().findViewById(R.id.button_negative).setOnClickListener(new MessageClickListener(this, 1));
    }
}
