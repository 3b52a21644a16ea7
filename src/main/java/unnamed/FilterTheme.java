/*
 * Immutable value holder for one filter theme: every field is final and set once by the
 * constructor, so a theme's key, resources, temperature label and colour never change after
 * creation.
 */
package unnamed;

/**
 * One screen-filter theme: its key, icon and name resources, colour temperature label and colour.
 */
public final class FilterTheme {
    public final String name;
    public final int iconRes;
    public final int nameRes;
    public final String temperature;
    public final int color;

    public FilterTheme(String name, int iconRes, int nameRes, String temperature, int color) {
        this.name = name;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.temperature = temperature;
        this.color = color;
    }
}
