/*
 * Indexes for reading a TypedArray obtained with the RecyclerView attribute array: each
 * RecyclerView_x constant is the position of attribute x in that array.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    /**
     * The entries are in ascending order, as obtainStyledAttributes expects, and that order fixes
     * the indexes above. Entries 0 to 2 are the android-prefixed attributes, and the rest equal
     * R$attr IDs; for example RecyclerView_spanCount is 10, and entry 10 is 2130904214, the value
     * of R$attr.spanCount.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903778, 2130904137, 2130904214, 2130904226};

    private R$styleable() {
    }
}
