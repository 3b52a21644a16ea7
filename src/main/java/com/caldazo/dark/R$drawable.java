package com.caldazo.dark;

/**
 * Drawable resource ids. The eight icon_* entries named after themes are passed to FilterTheme in
 * DarkApplication.
 */
public final class R$drawable {
    public static int background_launcher = 2131165305;
    public static int ic_launcher = 2131165346;
    public static int icon_alpha = 2131165359;
    public static int icon_brightness = 2131165361;
    public static int icon_bulb = 2131165362;
    public static int icon_center = 2131165363;
    public static int icon_dawn = 2131165369;
    public static int icon_fire = 2131165379;
    public static int icon_lamp = 2131165383;
    public static int icon_moon = 2131165386;
    public static int icon_nature = 2131165387;
    public static int icon_sun_cloud = 2131165402;
    public static int icon_tip = 2131165404;
    public static int icon_umbrella = 2131165411;
    public static int img_banner = 2131165418;
    public static int img_banner_moon = 2131165419;
    public static int img_banner_top_right = 2131165420;
    public static int img_blue_light = 2131165421;
    public static int img_filter = 2131165423;
    public static int img_melatonin = 2131165424;
    public static int img_sleep_trouble = 2131165425;
    /**
     * Previews for the 1x1 and 4x2 widgets, matching the R$layout and R$xml suffixes.
     */
    public static int preview_1x1 = 2131165558;
    public static int preview_4x2 = 2131165559;

    private R$drawable() {
    }
}
