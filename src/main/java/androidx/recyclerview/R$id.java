/*
 * Holds one id resource, item_touch_helper_previous_elevation, for RecyclerView's touch helper
 * code.
 */
package androidx.recyclerview;

public final class R$id {
    public static int item_touch_helper_previous_elevation = 2131231084;

    private R$id() {
    }
}
