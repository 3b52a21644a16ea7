/*
 * Integer view types that presenters such as SettingRowPresenter switch on. The values must stay
 * distinct, since two row types sharing one value would share a case and with it the icon, texts
 * and click action.
 */
package unnamed;

/**
 * View types of the multitype list rows (MenuWrapper.type).
 */
public final class RowType {
    public static final int SPACE = 1001;
    public static final int AD_CARD = 1004;
    public static final int BOTTOM = 1005;
    public static final int GROWTH_HEADER = 1006;
    public static final int GROWTH_APP = 1009;
    public static final int UPGRADE = 1012;
    public static final int TIP = 1013;
    public static final int THEME = 1014;
    public static final int LANGUAGE = 1015;
    public static final int RATE = 1016;
    public static final int SHARE = 1017;
    public static final int FEEDBACK = 1018;
    public static final int WIDGET_PREVIEW = 1020;
    public static final int WIDGET_GUIDE = 1021;
    public static final int WIDGET_ONE = 1022;

    private RowType() {
    }
}
