/*
 * Single-line text field whose text color follows the theme color of colorMode and whose font is
 * either the theme's custom font or a bold default. init does all the setup for every constructor
 * and registers the view with ThemeManager, whose onToggled callback recolors the text. getString
 * reads the text without ever returning null, and setInputLength swaps in a length limit while
 * keeping the other filters.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.caldazo.walkr.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EditorActionListener;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeEditText extends AppCompatEditText implements OnToggleListener {

    /**
     * Theme color slot for the text; 5 unless the color_mode attribute sets another.
     */
    public int colorMode = 5;

    public ThemeEditText( Context context) {
        super(context);
        init(context, null);
    }

    public ThemeEditText(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ThemeEditText(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setSingleLine(true);
        this.setEllipsize (TextUtils.TruncateAt.END);

        // Registered before the attributes are read, so the view receives theme toggles from
        // construction on.
        ThemeManager.addListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeEditText);
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeEditText_color_mode, 5));
        // Setting support_font to false forces the bold default typeface even when the theme uses
        // custom fonts.
        boolean supportFont = typedArray.getBoolean(R.styleable.ThemeEditText_support_font, true);
        this.setTextColor(ThemeManager.getThemeColor(colorMode));

        // The hint color is read once here; onToggled does not update it.
        this.setHintTextColor(ThemeManager.hintColor);


        if (ThemeManager.useCustomFont && supportFont) {
            String fontPath = typedArray.getString(R.styleable.ThemeEditText_custom_font);
            // Without a custom_font attribute, the font path falls back to the bundled asset path.
            if (fontPath == null) {
                fontPath = "fonts/marvel.ttf";
            }
            this.setTypeface(ThemeManager.getTypeface(fontPath));
        } else {
            this.setTypeface(null, Typeface.BOLD);
        }
        // Drops the extra top and bottom font padding, so vertical centering uses the glyph
        // bounds.
        this.setIncludeFontPadding(false);
        typedArray.recycle();

        this.setOnEditorActionListener(new EditorActionListener(this));
    }


    @Override
    public final void onToggled(boolean isDark) {
        this.setTextColor(ThemeManager.getThemeColor(colorMode));
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    /**
     * Returns an empty string, never null, when there is no editable text.
     */
    public final String getString() {
        Editable editable = this.getText();
        if (editable != null) {
            String text = editable.toString();
            if (text != null) {
                return text;
            }
        }

        return "";
    }

    /**
     * No change check: the text is recolored on every call.
     */
    public final void setColorMode(int value) {
        this.colorMode = value;
        this.setTextColor(ThemeManager.getThemeColor(this.colorMode));
    }

    // replaces any existing length filter with one of maxLength
    public final void setInputLength(int maxLength) {
        // Example: filters [A, LengthFilter(10), B] become [A, B, LengthFilter(maxLength)], with
        // the other filters kept in order and the new limit appended last.
        InputFilter[] filters = this.getFilters();
        ArrayList<InputFilter> noLimitFilters = new ArrayList<>();
        for (InputFilter filter : filters) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                noLimitFilters.add(filter);
            }
        }
        InputFilter[] inputFilters = noLimitFilters.toArray(new InputFilter[0]);
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        int length = inputFilters.length;
        InputFilter[] newFilters = Arrays.copyOf(inputFilters, length + 1);
        newFilters[length] = lengthFilter;
        this.setFilters(newFilters);
    }
}
