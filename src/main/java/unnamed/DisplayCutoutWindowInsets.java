/*
 * Wraps a platform WindowInsets and exposes its display cutout through the shared wrapper types.
 * Consuming the cutout wraps the platform's result in a new InsetsWrapper, and a missing cutout is
 * reported as null. Equality compares platform insets, visible insets and visibility flags, while
 * hashing uses only the platform insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends ConsumableInsetsImpl {
    public DisplayCutoutWindowInsets(InsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    @Override
    public InsetsWrapper consumeDisplayCutout() {
        // The consumed platform insets are wrapped afresh with a null first argument, so the
        // result does not carry this wrapper's insetsWrapper.
        return InsetsWrapper.fromPlatform(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout;
        displayCutout = this.platformInsets.getDisplayCutout();
        // A missing cutout yields null rather than an empty CutoutWrapper.
        if (displayCutout == null) {
            return null;
        }
        return new CutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        PlatformInsetsImpl other = (DisplayCutoutWindowInsets) obj;
        if (!Objects.equals(this.platformInsets, other.platformInsets) || !Objects.equals(this.visibleInsets, other.visibleInsets) || !PlatformInsetsImpl.visibilityEquals(this.visibilityFlags, other.visibilityFlags)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only the platform insets stays consistent with equals, because equal objects
        // must already have equal platform insets.
        return this.platformInsets.hashCode();
    }
}
