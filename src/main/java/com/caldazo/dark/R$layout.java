/*
 * Layout resource IDs for the activities, the instruction panels, the widgets with their config
 * and preview, and the notification.
 */
package com.caldazo.dark;

public final class R$layout {
    public static int activity_home = 2131427360;
    public static int activity_temperature = 2131427364;
    public static int activity_welcome = 2131427367;
    public static int layout_instruction_left = 2131427412;
    public static int layout_instruction_right = 2131427413;
    public static int preview_filter_1x1 = 2131427494;
    public static int widget_config_filter_theme = 2131427509;
    /**
     * The 1x1 and 4x2 sizes match, by name, the R$xml providers and the R$drawable previews of the
     * same sizes.
     */
    public static int widget_filter_1x1 = 2131427510;
    public static int widget_filter_4x2 = 2131427511;

    /**
     * MoonService's notification views.
     */
    public static int dark_widget_layout = 2131427552;

    private R$layout() {
    }
}
