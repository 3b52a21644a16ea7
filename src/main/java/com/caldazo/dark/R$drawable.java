/*
 * Drawable resource IDs: theme icons, launcher and banner art, widget previews and the icon set
 * for the notification. DarkApplication passes eight of the icon_ entries, one per theme, to
 * FilterTheme as that theme's icon.
 */
package com.caldazo.dark;

public final class R$drawable {
    public static int background_launcher = 2131165305;
    public static int ic_launcher = 2131165346;
    /**
     * icon_alpha and icon_brightness share their names with entries in R$id, but these are
     * drawable IDs, not view IDs.
     */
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
    public static int preview_1x1 = 2131165558;
    public static int preview_4x2 = 2131165559;

    /**
     * Icons MoonService sets in its notification.
     */
    public static int dark_ic_moon = 2131165584;
    public static int dark_ic_moon_disable = 2131165585;
    public static int dark_ic_moon_enable = 2131165586;
    /**
     * There is one plain info icon per theme, and the _active set below lists the same eight
     * themes in the same order. A theme's _active ID is therefore its plain ID plus 8; for example
     * moon is 2131165587 and moon_active is 2131165595.
     */
    public static int dark_ic_info_moon = 2131165587;
    public static int dark_ic_info_lamp = 2131165588;
    public static int dark_ic_info_fire = 2131165589;
    public static int dark_ic_info_nature = 2131165590;
    public static int dark_ic_info_dawn = 2131165591;
    public static int dark_ic_info_bulb = 2131165592;
    public static int dark_ic_info_umbrella = 2131165593;
    public static int dark_ic_info_sun_cloud = 2131165594;
    public static int dark_ic_info_moon_active = 2131165595;
    public static int dark_ic_info_lamp_active = 2131165596;
    public static int dark_ic_info_fire_active = 2131165597;
    public static int dark_ic_info_nature_active = 2131165598;
    public static int dark_ic_info_dawn_active = 2131165599;
    public static int dark_ic_info_bulb_active = 2131165600;
    public static int dark_ic_info_umbrella_active = 2131165601;
    public static int dark_ic_info_sun_cloud_active = 2131165602;

    private R$drawable() {
    }
}
