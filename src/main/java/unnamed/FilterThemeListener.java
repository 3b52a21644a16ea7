/*
 * Adapts a theme picker to the MenuItemListener callbacks. It compares each entry's key with the
 * theme key captured at construction. That key is final, so the starting selection always reflects
 * the theme current when the listener was built.
 */
package unnamed;

import com.caldazo.walkr.popup.PopMenu;

/**
 * PopFilterTheme's menu listener: the entry whose key is the current theme starts selected, and a
 * picked entry hands its theme key to onSelected.
 */
public final class FilterThemeListener implements MenuItemListener {
    public final String currentTheme;
    public final ActionDispatcher onSelected;

    public FilterThemeListener(String currentTheme, ActionDispatcher onSelected) {
        this.currentTheme = currentTheme;
        this.onSelected = onSelected;
    }

    @Override
    public final boolean isItemSelected(MenuEntry entry, PopMenu menu) {
        return Checks.areEqual(entry.key, currentTheme);
    }

    @Override
    public final void onItemSelected(MenuEntry entry, PopMenu menu) {
        // The entry's key is passed on, not its position or shown name, so the receiver gets the
        // theme key itself.
        onSelected.invoke(entry.key);
    }
}
