/*
 * A stateless static helper that returns the owner's Lifecycle; the private constructor prevents
 * instances.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycleScope lookup: work launched "in the scope" of an owner lives as long as the
 * owner's Lifecycle.
 */
public final class LifecycleScope {
    private LifecycleScope() {
    }

    public static Lifecycle getScope(LifecycleOwner owner) {
        return owner.getLifecycle();
    }
}
