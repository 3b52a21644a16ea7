/*
 * A radio-style indicator: a FrameLayout holding one ThemeIcon of the icon_normal size, which
 * setCheck switches between the checked drawable with colour mode 2 and the unchecked drawable
 * with colour mode 5.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeIcon;

public final class RadioView extends FrameLayout {
    public boolean checked;
    public final ThemeIcon icon;

    public RadioView(Context context) {
        this(context, null);
    }

    public RadioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.checked = false;
        this.icon = new ThemeIcon(context);
        this.icon.setImageResId(R.drawable.icon_radio_unchecked);
        this.icon.setColorMode(5);
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_normal);
        addView(this.icon, new FrameLayout.LayoutParams(iconSize, iconSize));
    }

    public final void setCheck(boolean flag) {
        // Passing the current state returns early and leaves the icon as it is. The state starts
        // false, which matches the unchecked icon the constructor sets.
        if (this.checked == flag) {
            return;
        }
        this.checked = flag;
        if (flag) {
            this.icon.setImageResId(R.drawable.icon_radio_checked);
            this.icon.setColorMode(2);
            return;
        }
        this.icon.setImageResId(R.drawable.icon_radio_unchecked);
        this.icon.setColorMode(5);
    }
}
