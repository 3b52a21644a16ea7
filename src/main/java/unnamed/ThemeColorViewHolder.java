/*
 * Sets up a theme-colour row on each bind: it applies the side margin, reassigns the six swatch
 * fields, attaches one shared click listener and checks the swatch of the current theme. A tap
 * goes to ViewClickListener kind 13, which saves the colour and calls selectTheme back on this
 * holder. The holder and the listener therefore rely on the same fields and theme names.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.view.CircleCheckView;

/**
 * Binds a row of six theme swatches and keeps their check marks in step with
 * ThemeManager.currentTheme.
 */
public final class ThemeColorViewHolder extends ViewHolderBase {
    public CircleCheckView themePurple;
    public CircleCheckView themeGreen;
    public CircleCheckView themeBlue;
    public CircleCheckView themeYellow;
    public CircleCheckView themeRed;
    public CircleCheckView themeOrange;

    /**
     * One listener for all six swatches; it tells them apart by comparing the clicked view with
     * these fields, so the fields must point at the swatches currently shown.
     */
    public final ViewClickListener clickListener = new ViewClickListener(13, this);

    @Override
    public final void bind(MenuWrapper data) {
        // A null value leaves both horizontal margins of item_container at 0; otherwise the same
        // value is used for left and right.
        int v = 0;
        if (data.value != null) {
            // The cast expects value to hold an Integer whenever it is set; any other type throws
            // ClassCastException.
            v = (int) data.value;
        }
        View container = getItemView().findViewById(R.id.item_container);
        // The cast expects the container's parent to give it margin params; calling
        // setLayoutParams afterwards makes the new margins take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.leftMargin = v;
        params.rightMargin = v;
        container.setLayoutParams(params);

        // Swatches are looked up again on every bind, so the fields always refer to the current
        // item view. selectTheme needs a bind to have run first.
        themePurple = (CircleCheckView) getItemView().findViewById(R.id.theme_purple);
        themeGreen = (CircleCheckView) getItemView().findViewById(R.id.theme_green);
        themeBlue = (CircleCheckView) getItemView().findViewById(R.id.theme_blue);
        themeYellow = (CircleCheckView) getItemView().findViewById(R.id.theme_yellow);
        themeRed = (CircleCheckView) getItemView().findViewById(R.id.theme_red);
        themeOrange = (CircleCheckView) getItemView().findViewById(R.id.theme_orange);

        // Setting the listener on every bind replaces the previous one, so a recycled view never
        // holds two.
        themePurple.setOnClickListener(clickListener);
        themeGreen.setOnClickListener(clickListener);
        themeBlue.setOnClickListener(clickListener);
        themeYellow.setOnClickListener(clickListener);
        themeRed.setOnClickListener(clickListener);
        themeOrange.setOnClickListener(clickListener);

        // Runs last, so the swatch fields are already assigned when it reads them.
        selectTheme(ThemeManager.currentTheme);
    }

    /**
     * All six are cleared first, so at most one stays checked. An unmatched name leaves none
     * checked, and a null name throws NullPointerException from the String switch.
     */
    public final void selectTheme(String theme) {
        // Example: for theme_red all six are cleared, then the red case checks themeRed, leaving
        // exactly one checked.
        themePurple.setCheck(false);
        themeGreen.setCheck(false);
        themeBlue.setCheck(false);
        themeYellow.setCheck(false);
        themeRed.setCheck(false);
        themeOrange.setCheck(false);

        // These names must match the ones ViewClickListener kind 13 writes and the values of
        // ThemeManager.currentTheme, or no swatch shows as checked.
        switch (theme) {
            case "theme_purple":
                themePurple.setCheck(true);
                break;
            case "theme_green":
                themeGreen.setCheck(true);
                break;
            case "theme_blue":
                themeBlue.setCheck(true);
                break;
            case "theme_orange":
                themeOrange.setCheck(true);
                break;
            case "theme_red":
                themeRed.setCheck(true);
                break;
            case "theme_yellow":
                themeYellow.setCheck(true);
                break;
        }
    }
}
