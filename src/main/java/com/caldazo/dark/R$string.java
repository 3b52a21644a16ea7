/*
 * String resource IDs: app and screen text, filter controls, theme names, permission and share
 * text, welcome pages and widget preview labels.
 */
package com.caldazo.dark;

public final class R$string {
    public static int app_name = 2131689502;
    public static int color_temperature = 2131689531;
    public static int color_temperature_tip = 2131689532;
    public static int filter_alpha = 2131689561;
    public static int filter_brightness = 2131689562;
    public static int filter_disappear_desc = 2131689563;
    public static int filter_disappear_title = 2131689564;
    public static int filter_name = 2131689565;
    /**
     * DarkApplication passes these eight filter_name_ IDs to FilterTheme as the theme names, one
     * per theme key; filter_name, with no suffix, is a separate string.
     */
    public static int filter_name_bulb = 2131689566;
    public static int filter_name_dawn = 2131689567;
    public static int filter_name_fire = 2131689568;
    public static int filter_name_lamp = 2131689569;
    public static int filter_name_moon = 2131689570;
    public static int filter_name_nature = 2131689571;
    public static int filter_name_sun_cloud = 2131689572;
    public static int filter_name_umbrella = 2131689573;
    public static int permission_floating_content = 2131689739;
    /**
     * The share and settings welcome strings are also split into a title and a content or detail
     * part.
     */
    public static int setting_share_content_detail = 2131689786;
    public static int setting_share_content_title = 2131689787;
    public static int setting_welcome_content = 2131689801;
    public static int setting_welcome_title = 2131689802;
    /**
     * The welcome_ strings come in title and content pairs for four topics: blue night, filter,
     * melatonin and sleep.
     */
    public static int welcome = 2131689818;
    public static int welcome_blue_night_content = 2131689819;
    public static int welcome_blue_night_title = 2131689820;
    public static int welcome_filter_content = 2131689821;
    public static int welcome_filter_title = 2131689822;
    public static int welcome_melatonin_content = 2131689823;
    public static int welcome_melatonin_title = 2131689824;
    public static int welcome_sleep_content = 2131689825;
    public static int welcome_sleep_title = 2131689826;
    public static int widget_preview_filter_1x1 = 2131689844;
    public static int widget_preview_filter_4x2 = 2131689845;

    private R$string() {
    }
}
