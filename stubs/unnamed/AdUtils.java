/*
 * loadNativeAd ignores initialized and wraps any config, even null, in a new placeholder.
 */
package unnamed;

/**
 * STAND-IN for the ads service (no ads SDK, no network, no account). initialize() only records that
 * it ran; loadNativeAd hands back a plain native-ad placeholder at once, which the app renders with
 * the slot's layout (walkr admob_native_ad_card), so the ad card shows with no real ad.
 */
public final class AdUtils {
    public static boolean initialized;

    private AdUtils() {
    }

    /**
     * A native ad as the stand-in delivers it: it only names the slot it was loaded for.
     */
    public static final class NativeAdPlaceholder {
        public final AdConfig config;

        public NativeAdPlaceholder(AdConfig config) {
            this.config = config;
        }
    }

    public static void initialize() {
        initialized = true;
    }

    public static NativeAdPlaceholder loadNativeAd(AdConfig config) {
        return new NativeAdPlaceholder(config);
    }
}
