package com.caldazo.walkr.theme;

import androidx.appcompat.widget.AppCompatButton;

import walkr.core.lib.util.ColorUtil;

public class ThemeTextButton extends AppCompatButton implements ThemeManager.ThemeListener {
    private int colorRes;

    @Override
    public void onThemeChanged(String name) {
        // Resolves the stored color resource again, so the text follows the new theme.
        setTextColor(ColorUtil.getColor(colorRes));
    }

    protected ThemeTextButton() {
        super(null, null);
    }
}
