/*
 * Dimension resource IDs for the fast-scroll bar and for the item touch helper's drag-scroll and
 * swipe-escape limits. Callers resolve them through Resources to get pixel sizes.
 */
package androidx.recyclerview;

public final class R$dimen {
    public static int fastscroll_default_thickness = 2131099811;
    public static int fastscroll_margin = 2131099812;
    public static int fastscroll_minimum_range = 2131099813;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131099832;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131099833;
    public static int item_touch_helper_swipe_escape_velocity = 2131099834;

    private R$dimen() {
    }
}
