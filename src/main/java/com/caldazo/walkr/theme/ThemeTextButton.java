package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class ThemeTextButton extends AppCompatButton implements OnToggleListener {
    private int colorRes;

    @Override
    public void onToggled(boolean dark) {
        // Resolves the stored color again, so the text follows the new theme.
        setTextColor(ThemeManager.getThemeColor(colorRes));
    }

    protected ThemeTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
