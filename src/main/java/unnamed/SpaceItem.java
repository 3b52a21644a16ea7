/*
 * Stores a spacer height as an int, converting the float passed to the constructor once so later
 * reads need no conversion.
 */
package unnamed;

/**
 * Data of a spacer row: its height in pixels. The second argument stands for a defaulted
 * parameter and the third is the Kotlin default mask; neither is read.
 */
public final class SpaceItem {
    public final int height;

    public SpaceItem(float height, int unused, int mask) {
        this.height = MathUtils.roundToInt(height);
    }
}
