/*
 * Pairs the flush contract with a static helper that forwards to the instance, so a task can
 * trigger it through one static call.
 */
package unnamed;

/**
 * A cache of pending item changes that RunnableTask case 6 flushes.
 */
public interface ItemCache {
    void flush();

    static void flush(ItemCache cache) {
        cache.flush();
    }
}
