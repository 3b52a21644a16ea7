/*
 * Sizes two placeholder bar views to the system window insets, so content drawn behind the bars is
 * offset by their height. target is cast to BaseThemeActivity whatever kind holds, so it must
 * always be one. The insets are returned unchanged and keep propagating to child views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.caldazo.walkr.R;

/**
 * Window insets listener; kind 6 gives a BaseThemeActivity's status_bar and navigation_bar views
 * the height of the system bars the content is drawn behind.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BaseThemeActivity activity = (BaseThemeActivity) target;
        setHeight(activity.findViewById(R.id.status_bar), insets.getSystemWindowInsetTop());
        setHeight(activity.findViewById(R.id.navigation_bar), insets.getSystemWindowInsetBottom());
        return insets;
    }

    private static void setHeight(View bar, int height) {
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // Skips setLayoutParams when the height already matches, so a repeated dispatch causes no
        // new layout pass. For example, a top inset of 63 with a bar already 63 tall does nothing.
        if (params.height != height) {
            params.height = height;
            bar.setLayoutParams(params);
        }
    }
}
