/*
 * Builds the screen tint overlay as a FrameLayout holding two full-size layers. The bottom layer
 * is colored from the current theme and a strength preference. The top layer is a black layer
 * whose opacity follows a brightness preference. The constructor fills layoutParams for a
 * non-focusable, non-touchable overlay window that is a centered square larger than the display's
 * longer side. applyColors runs once at construction and can be called again to pick up changed
 * preferences or a new theme.
 */
package com.caldazo.dark.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.caldazo.dark.DarkApplication;
import com.caldazo.dark.R$color;

import unnamed.MathUtils;
import unnamed.PreferenceHolder;
import unnamed.ThemeRegistry;
import unnamed.WindowHelper;

public final class MoonFloatView extends FrameLayout {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final View backgroundView;
    public final View brightnessView;
    public boolean visible;

    public MoonFloatView(@NonNull Context context) {
        this(context, null);
    }

    public MoonFloatView(@NonNull Context context, AttributeSet set) {
        this(context, set, 0);
    }

    @SuppressWarnings("deprecation") // Point required for minSdk < 30
    public MoonFloatView(@NonNull Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        backgroundView = new View(context);
        brightnessView = new View(context);

        int max;
        // The longer screen side comes from window metrics on API 30 and up, and from the
        // deprecated Display.getRealSize below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
            max = Math.max(rect.width(), rect.height());
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            max = Math.max(point.x, point.y);
        }
        // 80dp in pixels, using system display metrics; at density 3.0 this is 240.
        int dp80 = MathUtils.roundToInt(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80.0f,
                Resources.getSystem().getDisplayMetrics()
        ));
        // A square sized from the longer side covers the display in either orientation. Centered,
        // it spills 40dp past each end of that side. For example, a 2400 px side plus 240 px gives
        // 2640 px.
        layoutParams.width = layoutParams.height = max + dp80;
        // From API 26, overlays from apps must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not-focusable and not-touchable let keys and touches pass to the apps underneath.
        // Layout-in-screen and no-limits let the oversized window extend past the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // The helper is applied only from API 28 up to, but not including, API 35.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            WindowHelper.adjustLayoutParams(layoutParams);
        // A translucent format is needed so the partial alpha of both layers blends with the
        // content below.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;

        // Child order sets drawing order, so the brightness layer added next is drawn over the
        // theme tint.
        addView(backgroundView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(brightnessView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        applyColors();
    }

    public final void applyColors() {
        SharedPreferences prefs = PreferenceHolder.preferences;
        // The strength is read as a percentage and defaults to 30 when there are no preferences or
        // no stored value.
        int alpha = 30;
        if (prefs != null) {
            alpha = prefs.getInt("key_color_alpha", 30);
        }
        String theme = ThemeRegistry.currentTheme();
        int color = switch (theme) {
            case "nature" -> DarkApplication.instance.getColor(R$color.theme_nature);
            case "moon" -> DarkApplication.instance.getColor(R$color.theme_moon);
            case "fire" -> DarkApplication.instance.getColor(R$color.theme_fire);
            case "bulb" -> DarkApplication.instance.getColor(R$color.theme_bulb);
            case "lamp" -> DarkApplication.instance.getColor(R$color.theme_lamp);
            case "dawn" -> DarkApplication.instance.getColor(R$color.theme_dawn);
            case "umbrella" -> DarkApplication.instance.getColor(R$color.theme_umbrella);
            case "sun_cloud" -> DarkApplication.instance.getColor(R$color.theme_sun_cloud);
            // Any unrecognized theme key is tinted with the nature color.
            default -> DarkApplication.instance.getColor(R$color.theme_nature);
        };
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Blue is only scaled down, never lifted
        int finalColor = Color.argb(((int) (Color.alpha(color) * (alpha /100.0f))),
                (int) (alpha/10.0f + red * (1 - (alpha/100.0f))),
                (int) (alpha/10.0f + green * (1 - (alpha/100.0f))),
                (int) (blue * (1 - (alpha/100.0f))));
        backgroundView.setBackgroundColor(finalColor);

        SharedPreferences brightnessPrefs = PreferenceHolder.preferences;
        // The brightness value defaults to 60.
        int brightnessDisplay = brightnessPrefs != null ? brightnessPrefs.getInt("key_brightness_alpha", 60) : 60;
        // Opacity falls as brightness rises, scaled from the constant's alpha of 230 with RGB 0.
        // At 60 the alpha is 40 × 230 / 100 = 92; at 100 it is fully transparent, and at 0 it is
        // 230.
        int brightnessColor = Color.argb(
                (100 - brightnessDisplay) * Color.alpha(0xe6000000) / 100,
                Color.red(0xe6000000),
                Color.green(0xe6000000),
                Color.blue(0xe6000000)
        );
        brightnessView.setBackgroundColor(brightnessColor);
    }
}
