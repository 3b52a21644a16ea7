/*
 * Holds one menu row. key, icon and name are fixed at construction; the other fields are mutable
 * and filled in afterwards.
 */
package unnamed;

import java.util.function.Function;

/**
 * One row of a PopMenu: a key handed back to the listener, an optional icon, the shown name and
 * optional value, description, colour and decorators. id is the row position, set by the menu.
 */
public final class MenuEntry {
    public final Object key;
    public final Integer iconRes;
    public final String name;
    /**
     * Stays 0 until the menu assigns the row position.
     */
    public int id;
    public Integer color;
    public Integer greyIconRes;
    public Function iconLoader;
    public Function nameDecorator;
    public String value;
    public String desc;

    /**
     * mask is the Kotlin default-argument mask of the call site; every field it leaves out keeps
     * its default (null).
     */
    public MenuEntry(Object key, Integer iconRes, String name, int mask) {
        this.key = key;
        this.iconRes = iconRes;
        this.name = name;
    }
}
