/*
 * View id resources: home and settings controls, sliders and their values, the eight theme tiles,
 * eight numbered filter backgrounds and icons, widget views and the notification's views.
 */
package com.caldazo.dark;

public final class R$id {
    public static int action_go = 2131230782;
    public static int ad_container = 2131230794;
    public static int alpha_value = 2131230808;
    public static int brightness_value = 2131230840;
    public static int container = 2131230886;
    public static int content_bg = 2131230890;
    public static int current_color = 2131230900;
    public static int current_icon = 2131230901;
    public static int current_name = 2131230902;
    public static int current_temperature = 2131230903;
    public static int disappear_opt = 2131230935;
    public static int disappear_opt_divider = 2131230936;
    /**
     * The numbered IDs run in steps of one: filter_bg_n is 2131230972 plus n, and filter_icon_n is
     * 2131230981 plus n. For example, filter_icon_3 is 2131230984.
     */
    public static int filter_bg_1 = 2131230973;
    public static int filter_bg_2 = 2131230974;
    public static int filter_bg_3 = 2131230975;
    public static int filter_bg_4 = 2131230976;
    public static int filter_bg_5 = 2131230977;
    public static int filter_bg_6 = 2131230978;
    public static int filter_bg_7 = 2131230979;
    public static int filter_bg_8 = 2131230980;
    public static int filter_icon = 2131230981;
    public static int filter_icon_1 = 2131230982;
    public static int filter_icon_2 = 2131230983;
    public static int filter_icon_3 = 2131230984;
    public static int filter_icon_4 = 2131230985;
    public static int filter_icon_5 = 2131230986;
    public static int filter_icon_6 = 2131230987;
    public static int filter_icon_7 = 2131230988;
    public static int filter_icon_8 = 2131230989;
    public static int filter_theme_option = 2131230990;
    /**
     * These share their names with R$drawable.icon_alpha and icon_brightness, but they are
     * separate values in the id type.
     */
    public static int icon_alpha = 2131231038;
    public static int icon_brightness = 2131231042;
    public static int img_moon = 2131231052;
    public static int item_content = 2131231070;
    public static int item_image = 2131231078;
    public static int item_title = 2131231083;
    public static int progress_bar_alpha = 2131231263;
    public static int progress_bar_brightness = 2131231264;
    public static int recycler_view = 2131231272;
    public static int setting = 2131231310;
    public static int switch_button = 2131231368;
    public static int switch_button_bg = 2131231369;
    /**
     * There is one theme_ ID for each theme key registered in DarkApplication. Unlike the color
     * IDs, these values are not consecutive.
     */
    public static int theme_bulb = 2131231422;
    public static int theme_container = 2131231425;
    public static int theme_dawn = 2131231427;
    public static int theme_fire = 2131231428;
    public static int theme_lamp = 2131231430;
    public static int theme_moon = 2131231431;
    public static int theme_nature = 2131231432;
    public static int theme_sun_cloud = 2131231436;
    public static int theme_tip = 2131231437;
    public static int theme_umbrella = 2131231438;
    public static int welcome_title = 2131231496;
    public static int widget_bg = 2131231498;

    /**
     * Views of dark_widget_layout, MoonService's notification.
     */
    public static int moon_switch = 2131231616;
    /**
     * These eight names equal the theme keys that DarkApplication puts in ThemeRegistry, so each
     * notification view shares its name with one registered theme.
     */
    public static int moon = 2131231617;
    public static int fire = 2131231618;
    public static int nature = 2131231619;
    public static int bulb = 2131231620;
    public static int dawn = 2131231621;
    public static int umbrella = 2131231622;
    public static int lamp = 2131231623;
    public static int sun_cloud = 2131231624;

    private R$id() {
    }
}
