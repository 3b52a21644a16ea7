/*
 * Abstraction over the runtime's random source; ModernPlatform returns ThreadLocalRandom.
 */
package unnamed;

import java.util.Random;

/**
 * Platform-dependent implementations of the Kotlin runtime: the default random source.
 */
public abstract class Platform {
    public abstract Random getRandom();
}
