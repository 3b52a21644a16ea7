package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * STAND-IN for the ads service (no ads SDK, no network). initialize() only records that it ran;
 * bindNativeAd hands back a plain native-ad placeholder at once and renders it into the container
 * with the slot's layout (walkr admob_native_ad_card), so the ad card shows with no real ad.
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

    public static void bindNativeAd(ViewGroup container, AdConfig config) {
        NativeAdPlaceholder ad = loadNativeAd(config);
        container.removeAllViews();
        View card = LayoutInflater.from(container.getContext()).inflate(ad.config.layoutRes, container, false);
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom);
        }
        container.addView(card, params);
        container.setVisibility(View.VISIBLE);
    }
}
