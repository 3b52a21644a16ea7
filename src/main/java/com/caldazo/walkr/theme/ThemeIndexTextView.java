/*
 * Text view that draws the first character of its text in ThemeManager.themeColor, rebuilding that
 * span on every setText and on each theme toggle.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ThemeManager;

public final class ThemeIndexTextView  extends ThemeTextView {
    public   ThemeIndexTextView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public  ThemeIndexTextView( Context context) {
        this(context, null, 6, 0);
    }

    public  ThemeIndexTextView( Context context,  AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    // bit 2 of mask drops the attribute set
    public  ThemeIndexTextView( Context context,  AttributeSet attrs, int mask, int reserved) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final void onToggled(boolean isDark) {
        // Setting the current text again sends it back through setText, so the first-character
        // span takes the new theme color.
        super.onToggled(isDark);
        CharSequence value = this.getText();
        if (value == null) {
            return;
        }
        this.setText(value);
    }

    // colors the first character with the theme color
    @Override
    public final void setText( CharSequence value,  TextView.BufferType bufferType) {
        // Null or empty text passes through untouched; otherwise the span covers only index 0, so
        // in "12 steps" only the "1" is colored.
        if (value != null && value.length() != 0) {
            SpannableString spannableString = new SpannableString(value);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeManager.themeColor);
            spannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            value = spannableString;
        }
        super.setText(value, bufferType);
    }
}
