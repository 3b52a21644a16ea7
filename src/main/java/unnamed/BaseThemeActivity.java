/*
 * Base activity that wraps its context with the current language, styles the system bars and hosts
 * a subclass layout inside a shared container. onCreate builds the bar styles, reads dark mode
 * from the decor view's resources and applies them through a bars helper picked by SDK level. It
 * then registers with ThemeManager, sets the common activity_theme layout, inflates the subclass
 * layout into activity_content, installs an insets listener and styles the bars. Theme toggles
 * come back through onToggled, which runs applySystemBarStyle again. Subclasses change behavior by
 * overriding getLayoutRes, isEdgeToEdge and the two bar color getters.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.caldazo.walkr.R;
import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.theme.ThemeRelativeLayout;

public abstract class BaseThemeActivity extends AppCompatActivity implements OnToggleListener {

    public ViewGroup contentGroup;
    /**
     * Fixed at -1, so getLayoutRes returns -1 unless a subclass overrides it, and onCreate then
     * inflates nothing into the content group.
     */
    public final int layoutResId = -1;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped before it is attached, so this activity's resources are
        // resolved in the language from CommonData.
        super.attachBaseContext(LocaleHelper.wrap(base, CommonData.currentLanguage()));
    }

    @Override
    public final void onToggled(boolean isDark) {
        // The isDark argument is ignored, because applySystemBarStyle reads
        // ThemeManager.isDarkTheme itself.
        applySystemBarStyle();
    }

    public final ViewGroup getContentGroup() {
        ViewGroup contentGroup = this.contentGroup;
        // contentGroup is assigned only in onCreate after setContentView, so an earlier call goes
        // to throwUninitialized. The throw null after it keeps the method from ever returning
        // null, even if that call returns normally.
        if (contentGroup == null) {
            Checks.throwUninitialized("content");
            throw null;
        }
        return contentGroup;
    }

    public int getLayoutRes() {
        return this.layoutResId;
    }

    public boolean isEdgeToEdge() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DarkModeDetector detectDarkMode = DarkModeDetector.INSTANCE;
        SystemBarStyle statusBarValues = new SystemBarStyle(0, 0, detectDarkMode);
        SystemBarStyle navBarValues = new SystemBarStyle(DefaultScrims.LIGHT, DefaultScrims.DARK, detectDarkMode);
        // Both dark flags come from the same detector applied to the decor view's resources.
        boolean isDarkStatusBar = ((Boolean) detectDarkMode.invoke(getWindow().getDecorView().getResources()));
        View decorView = getWindow().getDecorView();
        boolean isDarkNavBar = (Boolean) detectDarkMode.invoke(decorView.getResources());

        SystemViewSetter applyNavigationBarValues;
        // The bars helper is chosen newest-first: SDK 30 and up, exactly 29, 28, 26 to 27, and the
        // default helper below 26.
        if (Build.VERSION.SDK_INT >= 30) {
            applyNavigationBarValues = new Api30BarsHelper();
        } else if (Build.VERSION.SDK_INT >= 29) {
            applyNavigationBarValues = new Api29BarsHelper();
        } else if (Build.VERSION.SDK_INT >= 28) {
            applyNavigationBarValues = new Api28BarsHelper();
        } else if (Build.VERSION.SDK_INT >= 26) {
            applyNavigationBarValues = new Api26BarsHelper();
        } else {
            applyNavigationBarValues = new DefaultBarsHelper();
        }

        applyNavigationBarValues.applySystemBars(statusBarValues, navBarValues, getWindow(), decorView, isDarkStatusBar, isDarkNavBar);
        applyNavigationBarValues.adjustLayoutInDisplayCutoutMode(getWindow());

        // Registering here lets a theme change reach onToggled, which restyles the bars.
        ThemeManager.addListener(this);

        setContentView(R.layout.activity_theme);

        View contentView = findViewById(R.id.activity_content);
        contentGroup = (ViewGroup) contentView;
        // The subclass layout is attached directly into the content group, so it sits inside the
        // shared activity_theme frame.
        if (getLayoutRes() != -1) {
            LayoutInflater.from(this).inflate(getLayoutRes(), (ViewGroup) getContentGroup(), true);
        }

        View rootView = findViewById(R.id.activity_root);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(6, this));
        // Insets are requested right after the listener is set, so it runs once during creation
        // without waiting for a later insets change.
        ViewCompat.requestApplyInsets(rootView);

        applySystemBarStyle();
    }

    public boolean isGrowthApp() {
        // Returns true only for subclasses of GrowthAppActivity.
        BaseThemeActivity activity = this;
        return activity instanceof GrowthAppActivity;
    }

    public int getNavigationBarColor() {
        return ThemeManager.cardColor;
    }

    public int getStatusBarColor() {
        return ThemeManager.cardColor;
    }

    public final void applySystemBarStyle() {
        // In edge-to-edge mode the bars are hidden, can be revealed by swiping, and the method
        // returns early without coloring the bar views.
        if (isEdgeToEdge()) {
            WindowHelperBase insetsController;
            if (Build.VERSION.SDK_INT >= 35) {
                insetsController = new Api35WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
            } else if (Build.VERSION.SDK_INT >= 30) {
                insetsController = new Api30WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
            } else if (Build.VERSION.SDK_INT >= 26) {
                insetsController = new Api26WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
            } else {
                insetsController = new WindowHelperBase(getWindow(), new ViewWrapper(getWindow().getDecorView()));
            }
            insetsController.setShowBarsBySwipe();
            insetsController.hide(519);
            return;
        }

        ThemeRelativeLayout statusBar = findViewById(R.id.status_bar);
        ThemeRelativeLayout navigationBar = findViewById(R.id.navigation_bar);
        // The colors come from overridable getters, and both default to ThemeManager.cardColor.
        statusBar.setFixedColor(this.getStatusBarColor());
        navigationBar.setFixedColor(this.getNavigationBarColor());

        if (Build.VERSION.SDK_INT >= 29) {
            // configure is called only on SDK 29 and up.
            WindowApiHelper.configure(getWindow());
        }

        WindowHelperBase apiCompat;
        if (Build.VERSION.SDK_INT >= 35) {
            apiCompat = new Api35WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else if (Build.VERSION.SDK_INT >= 30) {
            apiCompat = new Api30WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else if (Build.VERSION.SDK_INT >= 26) {
            apiCompat = new Api26WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else {
            apiCompat = new WindowHelperBase(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        }
        // Light icons are used when the theme is not dark, for example isDarkTheme false gives
        // light status bar icons.
        apiCompat.setLightStatusBar(!ThemeManager.isDarkTheme);

        // A second helper is built with the same SDK selection, and it sets only the navigation
        // bar icons.
        if (Build.VERSION.SDK_INT >= 35) {
            apiCompat = new Api35WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else if (Build.VERSION.SDK_INT >= 30) {
            apiCompat = new Api30WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else if (Build.VERSION.SDK_INT >= 26) {
            apiCompat = new Api26WindowStyle(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        } else {
            apiCompat = new WindowHelperBase(getWindow(), new ViewWrapper(getWindow().getDecorView()));
        }
        apiCompat.setLightNavigationBar(!ThemeManager.isDarkTheme);
    }
}
