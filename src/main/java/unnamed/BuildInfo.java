/*
 * The lookup runs once, in the static initializer. Any failure, not only a missing class, leaves
 * sdkInt null, so readers must handle null.
 */
package unnamed;

/**
 * The Android SDK level read by reflection, null when not running on Android.
 */
public final class BuildInfo {
    public static final Integer sdkInt;

    static {
        Integer value;
        try {
            value = (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable e) {
            value = null;
        }
        sdkInt = value;
    }

    private BuildInfo() {
    }
}
