package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A kotlin.Lazy that runs its initializer once, on the first read, and keeps the result.
 */
public final class LazyView implements Lazy {
    private Function0 initializer;
    private Object value;
    private boolean initialized;

    public LazyView(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        // The flag, not the value, records that the value was computed, so a null result is also
        // cached and not recomputed.
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            // The initializer is dropped after its one use, so whatever it captured, such as a
            // dialog, is no longer held by this object.
            initializer = null;
        }
        return value;
    }

    public Object get() {
        return getValue();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
