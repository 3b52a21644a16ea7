/*
 * Gives each thread its own Random, created on that thread's first getRandom call, so no Random
 * instance is shared between threads.
 */
package unnamed;

import java.util.Random;

/**
 * Platform below API 34: one java.util.Random per thread.
 */
public final class LegacyPlatform extends Platform {
    private final ThreadLocal<Random> random = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return random.get();
    }
}
