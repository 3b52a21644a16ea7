/*
 * Enabled from construction, so it takes the back press as soon as it is added to a dispatcher.
 * target is cast according to kind and throws if the type does not match.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.sheet.SheetBase;

/**
 * Back key handlers, merged into one class; kind picks the target: 1 slides the growth screen
 * out, 2 hides a sheet, 3 slides a swipe screen out.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackPressedCallback(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((GrowthAppActivity) target).animateOut(1);
                return;
            case 2:
                ((SheetBase) target).hide();
                return;
            // Every kind other than 1 and 2, including 0, takes this path.
            default:
                ((SwipeBaseActivity) target).startExitAnimation(1);
        }
    }
}
