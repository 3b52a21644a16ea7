package unnamed;

/**
 * View types of the multitype list rows (MenuWrapper.type).
 */
public final class CurveFunction {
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

    private CurveFunction() {
    }

    /**
     * Start (00:00:00) of the month period that holds date, for months that begin on day
     * monthBegin + 1 (0 = the calendar month). Used by CalendarMonthView.setDate.
     */
    public static java.util.Date withMonthBegin(java.util.Date date, int monthBegin) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        int beginDay = monthBegin + 1;
        if (calendar.get(java.util.Calendar.DAY_OF_MONTH) < beginDay) {
            calendar.add(java.util.Calendar.MONTH, -1);
        }
        calendar.set(java.util.Calendar.DAY_OF_MONTH, Math.min(beginDay, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
