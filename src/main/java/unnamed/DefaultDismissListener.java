/*
 * One Function0 whose kind decides what invoke returns: a new Path, a new ShapeDrawable or Unit.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;

import kotlin.Unit;

/**
 * The default no-argument lambdas of the walkr views, merged into one class. Kinds 0 and 1 are
 * the do-nothing dismiss listeners of PopBase and SheetBase; kinds 2 and 3 build the outline path
 * and the background drawable of ThemeCornerLayout.
 */
public final class DefaultDismissListener implements DismissListener {
    public final int kind;

    public DefaultDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 2 and 3 build a new object on every call; every other kind, including 0 and 1,
        // does nothing and returns Unit.
        switch (kind) {
            case 2:
                return new Path();
            case 3:
                return new ShapeDrawable();
            default:
                return Unit.INSTANCE;
        }
    }
}
