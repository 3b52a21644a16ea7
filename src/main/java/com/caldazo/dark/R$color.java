/*
 * Color resource IDs, three per filter theme: a base color, a _dark variant and a _trans variant,
 * for eight themes in all. DarkApplication reads only the base color of each theme, resolving it
 * with getColor before it passes it to FilterTheme.
 */
package com.caldazo.dark;

public final class R$color {
    /**
     * The three IDs of each theme are consecutive, base first, then _dark, then _trans; for
     * example bulb has 2131035140, 2131035141 and 2131035142.
     */
    public static int theme_bulb = 2131035140;
    public static int theme_bulb_dark = 2131035141;
    public static int theme_bulb_trans = 2131035142;
    public static int theme_dawn = 2131035143;
    public static int theme_dawn_dark = 2131035144;
    public static int theme_dawn_trans = 2131035145;
    public static int theme_fire = 2131035146;
    public static int theme_fire_dark = 2131035147;
    public static int theme_fire_trans = 2131035148;
    public static int theme_lamp = 2131035150;
    public static int theme_lamp_dark = 2131035151;
    public static int theme_lamp_trans = 2131035152;
    public static int theme_moon = 2131035153;
    public static int theme_moon_dark = 2131035154;
    public static int theme_moon_trans = 2131035155;
    public static int theme_nature = 2131035156;
    public static int theme_nature_dark = 2131035157;
    public static int theme_nature_trans = 2131035158;
    public static int theme_sun_cloud = 2131035162;
    public static int theme_sun_cloud_dark = 2131035163;
    public static int theme_sun_cloud_trans = 2131035164;
    public static int theme_umbrella = 2131035165;
    public static int theme_umbrella_dark = 2131035166;
    public static int theme_umbrella_trans = 2131035167;

    private R$color() {
    }
}
