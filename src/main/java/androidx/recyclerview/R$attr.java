/*
 * Maps RecyclerView attribute names to resource IDs. Nine of them reappear in
 * R$styleable.RecyclerView at indexes 3 to 11, and recyclerViewStyle is the one left out. The
 * fields are not final, so callers read them at run time instead of having them copied in at
 * compile time.
 */
package androidx.recyclerview;

public final class R$attr {
    public static int fastScrollEnabled = 2130903578;
    public static int fastScrollHorizontalThumbDrawable = 2130903579;
    public static int fastScrollHorizontalTrackDrawable = 2130903580;
    public static int fastScrollVerticalThumbDrawable = 2130903581;
    public static int fastScrollVerticalTrackDrawable = 2130903582;
    public static int layoutManager = 2130903778;
    public static int recyclerViewStyle = 2130904131;
    public static int reverseLayout = 2130904137;
    public static int spanCount = 2130904214;
    public static int stackFromEnd = 2130904226;

    private R$attr() {
    }
}
