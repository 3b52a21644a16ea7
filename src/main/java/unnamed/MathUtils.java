/*
 * Static numeric helpers with no state; the private constructor prevents instances.
 */
package unnamed;

/**
 * Rounding and range helpers (kotlin.math / kotlin.ranges).
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        // Math.round rounds halves up: 2.5f gives 3, -2.5f gives -2, and NaN gives 0.
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        // The long result is narrowed to int, so a value beyond the int range, such as 3e9, comes
        // out as a different, negative int.
        return (int) Math.round(value);
    }

    public static float clamp(float value, float min, float max) {
        // max is applied after min, so when min exceeds max the result is min. For example,
        // clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Fails unless parallelism is at least 1 (kotlinx checkParallelism). */
    public static void requirePositive(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
