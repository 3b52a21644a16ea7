/*
 * A layout that holds one themed text label, created in the constructor, and forwards text updates
 * to it.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ThemeRectButton extends RelativeLayout {

    private ThemeTextView label;

    /**
     * The int goes to TextView.setText(int), which reads it as a string resource id.
     */
    public void setText(int text) {
        TextView label = this.label;
        // The field is only assigned after the superclass constructor returns, so the update is
        // skipped until then.
        if (label != null) {
            label.setText(text);
        }
    }

    public void setText(String text) {
        TextView label = this.label;
        if (label != null) {
            label.setText(text);
        }
    }

    protected ThemeRectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new ThemeTextView(context);
        addView(label);
    }
}
