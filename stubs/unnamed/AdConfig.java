/*
 * Holds one ad slot's settings in final fields, set once by the constructor without checks.
 */
package unnamed;

/**
 * STAND-IN for the ads service: the settings of one native ad slot (format, ad unit id, a flag,
 * four margins in pixels: left, top, right, bottom, and the layout the ad is rendered with). No
 * ads SDK is involved.
 */
public final class AdConfig {
    public final int format;
    public final String adUnitId;
    public final boolean flag;
    public final int marginLeft;
    public final int marginTop;
    public final int marginRight;
    public final int marginBottom;
    public final int layoutRes;

    public AdConfig(int format, String adUnitId, boolean flag, int marginLeft, int marginTop, int marginRight, int marginBottom, int layoutRes) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.flag = flag;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.layoutRes = layoutRes;
    }
}
