/*
 * All three callbacks have empty defaults, so a listener overrides only the ones its menu mode
 * uses. With the defaults alone, no entry starts selected.
 */
package unnamed;

import com.caldazo.walkr.popup.PopMenu;

import java.util.List;

/**
 * Receives a PopMenu's selection. isItemSelected marks the entries that start selected; single
 * selection reports through onItemSelected, multiple selection and reordering through
 * onItemsSelected.
 */
public interface MenuItemListener {
    default boolean isItemSelected(MenuEntry entry, PopMenu menu) {
        return false;
    }

    default void onItemSelected(MenuEntry entry, PopMenu menu) {
    }

    default void onItemsSelected(List<MenuEntry> entries, PopMenu menu) {
    }
}
