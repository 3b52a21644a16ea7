/*
 * Builds the popup menu that lists eight filter themes and hands the list to a dispatcher. The
 * constructor wraps the current theme key and a selection callback in one FilterThemeListener,
 * which getListener returns. populateItems builds the entries, each with a key, an icon, a
 * localized name and the same number 925, and passes the list to the dispatcher it receives rather
 * than to the constructor's callback. The keys are the same strings that MoonFloatView.applyColors
 * and the widget receivers compare against.
 */
package com.caldazo.dark.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.caldazo.dark.R$drawable;
import com.caldazo.dark.R$string;
import com.caldazo.walkr.popup.PopMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.FilterThemeListener;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;

public final class PopFilterTheme extends PopMenu {
    /**
     * Created once in the constructor. Every getListener call returns this same instance.
     */
    public final FilterThemeListener listener;

    public PopFilterTheme(@NonNull Context context, @NonNull String currentTheme, @NonNull ActionDispatcher onSelected) {
        super(context);
        // The current theme and callback are handed to the listener. getListener always returns
        // this one instance.
        listener = new FilterThemeListener(currentTheme, onSelected);
    }

    @NonNull
    @Override
    public MenuItemListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public final MenuMode getSelectionMode() {
        // Reports SELECT_SINGLE as the menu's mode; the listener holds the one current theme key.
        return MenuMode.SELECT_SINGLE;
    }

    @Override
    public final void populateItems(@NonNull ActionDispatcher onSelected) {
        // Entries appear in the order they are added here.
        List<MenuEntry> items = new ArrayList<>();
        // The first argument is the theme key. It must match a case in MoonFloatView.applyColors,
        // because a key missing there falls to that switch's default and is tinted with the nature
        // color.
        items.add(new MenuEntry(
                "nature",
                R$drawable.icon_nature,
                getContext().getString(R$string.filter_name_nature),
                925
        ));
        items.add(new MenuEntry(
                "moon",
                R$drawable.icon_moon,
                getContext().getString(R$string.filter_name_moon),
                925
        ));
        items.add(new MenuEntry(
                "fire",
                R$drawable.icon_fire,
                getContext().getString(R$string.filter_name_fire),
                925
        ));
        items.add(new MenuEntry(
                "bulb",
                R$drawable.icon_bulb,
                getContext().getString(R$string.filter_name_bulb),
                925
        ));
        items.add(new MenuEntry(
                "lamp",
                R$drawable.icon_lamp,
                getContext().getString(R$string.filter_name_lamp),
                925
        ));
        items.add(new MenuEntry(
                "dawn",
                R$drawable.icon_dawn,
                getContext().getString(R$string.filter_name_dawn),
                925
        ));
        items.add(new MenuEntry(
                "umbrella",
                R$drawable.icon_umbrella,
                getContext().getString(R$string.filter_name_umbrella),
                925
        ));
        items.add(new MenuEntry(
                "sun_cloud",
                R$drawable.icon_sun_cloud,
                getContext().getString(R$string.filter_name_sun_cloud),
                925
        ));

        // The whole list is delivered in one call, after all eight entries are built.
        onSelected.invoke(items);
    }
}
