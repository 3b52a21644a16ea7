/*
 * Color picker popup with six round swatches in the pop_theme_color layout. On inflation it checks
 * the swatch that matches currentColor and gives every swatch a click listener. It keeps a
 * Function1 callback, exposed by getListener, alongside the current color.
 */
package com.caldazo.walkr.popup;

import android.content.Context;

import com.caldazo.walkr.R;
import com.caldazo.walkr.view.RoundCheckView;

import unnamed.LazyView;
import kotlin.jvm.functions.Function1;
import unnamed.ThemeColorClick;
import unnamed.ThemeColorClickListener;

public final class PopThemeColor extends PopBase {

    /**
     * Index of the selected color, going by the swatch that onInflated checks: 0 green, 1 blue, 2
     * yellow, 3 orange, 4 purple, 5 red.
     */
    public final int currentColor;
    public final Function1 listener;
    /**
     * Each swatch view comes from a LazyView built with this popup and its own index; the getters
     * below first read them in onInflated, after the layout exists.
     */
    public final LazyView greenLazy = new LazyView(new ThemeColorClick(this, 0));
    public final LazyView blueLazy = new LazyView(new ThemeColorClick(this, 1));
    public final LazyView yellowLazy = new LazyView(new ThemeColorClick(this, 2));
    public final LazyView orangeLazy = new LazyView(new ThemeColorClick(this, 3));
    public final LazyView purpleLazy = new LazyView(new ThemeColorClick(this, 4));
    public final LazyView redLazy = new LazyView(new ThemeColorClick(this, 5));

    public PopThemeColor(Context context, int color, Function1 callback) {
        super(context);
        this.currentColor = color;
        this.listener = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_theme_color;
    }

    public final int getCurrentColor() {
        return this.currentColor;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    public final RoundCheckView getThemeBlue() {
        return (RoundCheckView) this.blueLazy.getValue();
    }

    public final RoundCheckView getThemeGreen() {
        return (RoundCheckView) this.greenLazy.getValue();
    }

    public final RoundCheckView getThemeOrange() {
        return (RoundCheckView) this.orangeLazy.getValue();
    }

    public final RoundCheckView getThemePurple() {
        return (RoundCheckView) this.purpleLazy.getValue();
    }

    public final RoundCheckView getThemeRed() {
        return (RoundCheckView) this.redLazy.getValue();
    }

    public final RoundCheckView getThemeYellow() {
        return (RoundCheckView) this.yellowLazy.getValue();
    }

    @Override
    public final void onInflated() {
        // Checks exactly one swatch for values 0 through 5, and any other value leaves all six
        // unchecked. For example, 3 fails the first three tests and checks orange.
        int color = this.currentColor;
        if (color != 0) {
            if (color != 1) {
                if (color != 2) {
                    if (color != 3) {
                        if (color != 4) {
                            if (color == 5) {
                                getThemeRed().setCheck(true);
                            }
                        } else {
                            getThemePurple().setCheck(true);
                        }
                    } else {
                        getThemeOrange().setCheck(true);
                    }
                } else {
                    getThemeYellow().setCheck(true);
                }
            } else {
                getThemeBlue().setCheck(true);
            }
        } else {
            getThemeGreen().setCheck(true);
        }
        // Listener codes per swatch are green 2, blue 3, yellow 4, orange 5, purple 0 and red 1;
        // these are not the currentColor indices.
        getThemeGreen().setOnClickListener(new ThemeColorClickListener(this, 2));
        getThemeBlue().setOnClickListener(new ThemeColorClickListener(this, 3));
        getThemeYellow().setOnClickListener(new ThemeColorClickListener(this, 4));
        getThemeOrange().setOnClickListener(new ThemeColorClickListener(this, 5));
        getThemePurple().setOnClickListener(new ThemeColorClickListener(this, 0));
        getThemeRed().setOnClickListener(new ThemeColorClickListener(this, 1));
    }
}
