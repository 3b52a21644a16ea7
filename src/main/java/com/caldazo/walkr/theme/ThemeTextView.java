/*
 * Text view that colors its text either with a fixed color from XML or with ThemeManager's color
 * for its color mode, and picks between a bold default typeface and a custom font. The constructor
 * registers as an OnToggleListener, then reads its attributes. setColorMode, setFixedColor and
 * onToggled re-read the theme color only while fixedColor is -1024.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class ThemeTextView extends AppCompatTextView implements OnToggleListener {

    public int fixedColor;
    public int colorMode = 5;

    public ThemeTextView(@NonNull Context context) {
        this(context, null);
    }

    public ThemeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTextView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeTextView);
        // This runs while fixedColor is still 0, so it stores the mode but sets no color;
        // setFixedColor below sets the actual one.
        setColorMode(ta.getInteger(R.styleable.ThemeTextView_color_mode, 5));

        boolean supportFont = ta.getBoolean(R.styleable.ThemeTextView_support_font, true);
        boolean isNumber = ta.getBoolean(R.styleable.ThemeTextView_is_number, false);
        int lineSpace = ta.getDimensionPixelOffset(R.styleable.ThemeTextView_line_space, 0);

        // -1024 means no fixed color, the theme color is used instead
        setFixedColor(ta.getColor(R.styleable.ThemeTextView_fixed_color, -1024));

        if (this.fixedColor == -1024) {
            setTextColor(ThemeManager.getThemeColor(colorMode));
        } else {
            setTextColor(this.fixedColor);
        }

        setIncludeFontPadding(false);

        // The default typeface in bold is used unless the text is a number, or custom fonts are on
        // and this view supports them; for example, isNumber false, useCustomFont true and
        // support_font false gives bold.
        if (!isNumber && !(ThemeManager.useCustomFont && supportFont)) {
            setTypeface(null, Typeface.BOLD);
            setLineSpacing(0.0f, 1.0f);
        } else {
            String fontPath = ta.getString(R.styleable.ThemeTextView_custom_font);
            if (fontPath == null) {
                fontPath = "fonts/marvel.ttf";
            }
            setTypeface(ThemeManager.getTypeface(fontPath));
            // A nonzero line_space adds that many pixels between lines at multiplier 1; otherwise
            // lines are spaced at 1.3 times their height.
            if (lineSpace != 0) {
                setLineSpacing((float) lineSpace, 1.0f);
            } else {
                setLineSpacing(0.0f, 1.3f);
            }
        }

        // Recycled last because the font branch still reads custom_font from the array.
        ta.recycle();
    }

    @Override
    public void onToggled(boolean dark) {
        if (this.fixedColor == -1024) {
            setTextColor(ThemeManager.getThemeColor(colorMode));
        }
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        // A fixed color is kept; the theme color applies only without one.
        if (this.fixedColor == -1024) {
            setTextColor(ThemeManager.getThemeColor(colorMode));
        }
    }

    public final void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        if (fixedColor == -1024) {
            setTextColor(ThemeManager.getThemeColor(colorMode));
        } else {
            setTextColor(fixedColor);
        }
    }
}
