/*
 * Supplies the per-thread ThreadLocalRandom as the default random source, so callers on different
 * threads never share one generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Platform from API 34 and off Android: ThreadLocalRandom.
 */
public final class ModernPlatform extends Platform {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
