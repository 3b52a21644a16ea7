package unnamed;

/**
 * Width and height are fixed at construction.
 */
public final class SizePair {

    public final int width;
    public final int height;

    public SizePair(int width, int height, SelectionChangeListener defaultFn) {
        this.width = width;
        this.height = height;
    }
}
