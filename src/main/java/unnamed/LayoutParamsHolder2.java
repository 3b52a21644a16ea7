package unnamed;

/**
 * Data of a spacer row: its height in pixels. The second argument stands for a defaulted
 * parameter and the third is the Kotlin default mask; neither is read.
 */
public final class LayoutParamsHolder2 {
    public final int height;

    public LayoutParamsHolder2(float height, int unused, int mask) {
        this.height = MathUtils.roundToInt(height);
    }
}
