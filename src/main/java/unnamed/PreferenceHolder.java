/*
 * Holds the app-wide preferences in a static field and groups the widget sizing and drawing
 * helpers. Both size getters go through widgetSize, which picks one host option by orientation,
 * converts it from dp to pixels, and falls back to the provider's minimum size. The bitmap helpers
 * each draw into a fresh ARGB_8888 bitmap of at least 1 by 1 pixel.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's shared preferences ("com.caldazo.moon"), set by DarkApplication.attachBaseContext.
 */
public final class PreferenceHolder {
    /**
     * Null until the application sets it, so readers such as ReviewCompleteListener check it
     * before use.
     */
    public static SharedPreferences preferences;

    private PreferenceHolder() {
    }

    // Widget bitmap helpers for WidgetFilterUpdater: the widget size in pixels from the host's
    // options, and the bitmaps RemoteViews draw for the widget.

    /**
     * Widget width in pixels: the host's minimum width in portrait and its maximum in landscape, or
     * the provider's minimum width when the host gave no options.
     */
    public static int getWidgetWidth(android.content.Context context, int appWidgetId) {
        return widgetSize(context, appWidgetId, android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, true);
    }

    /**
     * Widget height in pixels: the host's maximum height in portrait and its minimum in landscape,
     * or the provider's minimum height when the host gave no options.
     */
    public static int getWidgetHeight(android.content.Context context, int appWidgetId) {
        return widgetSize(context, appWidgetId, android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, false);
    }

    private static int widgetSize(android.content.Context context, int appWidgetId, String portraitOption,
            String landscapeOption, boolean width) {
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
        // Any orientation other than landscape, undefined included, counts as portrait.
        boolean portrait = context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        int dp = manager.getAppWidgetOptions(appWidgetId).getInt(portrait ? portraitOption : landscapeOption);
        // A missing option reads as 0 from the Bundle, so 0 means the host gave no size. An option
        // of 110 dp becomes 110 dp in pixels at the current density.
        if (dp > 0) {
            return DimensionUtils.applyDimensionInt(android.util.TypedValue.COMPLEX_UNIT_DIP, dp);
        }
        // The provider's minWidth and minHeight are already in pixels, so they are returned
        // without conversion. When there is no provider info either, 60 dp is used.
        android.appwidget.AppWidgetProviderInfo info = manager.getAppWidgetInfo(appWidgetId);
        if (info == null) {
            return DimensionUtils.applyDimensionInt(android.util.TypedValue.COMPLEX_UNIT_DIP, 60);
        }
        return width ? info.minWidth : info.minHeight;
    }

    /**
     * A width by height bitmap holding one rounded rectangle with the given corner radius and
     * colour.
     */
    public static android.graphics.Bitmap createRoundedBitmap(float width, float height, float radius, int color) {
        // Sizes are truncated and raised to at least 1 because Bitmap.createBitmap rejects a zero
        // width or height: 0.6 by 40.9 gives a 1 by 40 bitmap.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new android.graphics.Canvas(bitmap).drawRoundRect(new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return bitmap;
    }

    /**
     * The drawable iconRes drawn into a width by height bitmap and tinted with color.
     */
    public static android.graphics.Bitmap createTintedIcon(android.content.Context context, int iconRes, int color, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, iconRes);
        // A resource that resolves to no drawable leaves the bitmap fully transparent.
        if (drawable != null) {
            // mutate keeps the colour filter off the drawable state that other users of the same
            // resource share. SRC_IN keeps the icon's shape and alpha but paints every visible
            // pixel in color.
            drawable = drawable.mutate();
            drawable.setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new android.graphics.Canvas(bitmap));
        }
        return bitmap;
    }
}
