/*
 * Immutable value for one preview row: imageRes is a drawable resource id, spanX counts cells
 * across and spanY counts cells down.
 */
package unnamed;

/**
 * One widget offered on the widget previews screen: its label, preview image and size in home
 * screen cells.
 */
public final class PreviewItem {
    public final String title;
    public final int imageRes;
    public final int spanX;
    public final int spanY;

    public PreviewItem(String title, int imageRes, int spanX, int spanY) {
        this.title = title;
        this.imageRes = imageRes;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
