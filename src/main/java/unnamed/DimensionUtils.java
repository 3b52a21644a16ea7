/*
 * Static helpers: dimension conversion with the system display metrics, inflation with the
 * parent's context, and building strings and exceptions.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unit conversion against the system display metrics, layout inflation and key building.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float applyDimension(int unit, float value) {
        // Resources.getSystem() gives system-wide metrics, not those of an app or activity
        // configuration.
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static int applyDimensionInt(int unit, float value) {
        // Example: 1.5 dp at density 2 converts to 3.0, which rounds to 3.
        return MathUtils.roundToInt(applyDimension(unit, value));
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; root and attachToRoot decide whether and where the
        // view is attached.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static String concat(String prefix, int id) {
        return prefix + id;
    }

    public static IllegalStateException unexpectedElement(Object iterator) {
        // Only builds the exception; the caller must throw it.
        return new IllegalStateException("Unexpected element in " + iterator);
    }
}
