/*
 * Supplies a dialog field lazily. The lookup runs against the dialog's root view only when invoke
 * is called, so that view must exist by the first read. Any index other than 0 selects the minute
 * field.
 */
package unnamed;

import com.caldazo.walkr.R;
import com.caldazo.walkr.dialog.DialogTimeInput;

import kotlin.jvm.functions.Function0;

/**
 * Looks up a field of DialogTimeInput's layout for its LazyView: 0 the hour field, 1 the minute
 * field.
 */
public final class InputViewProvider implements Function0 {
    public final DialogTimeInput dialog;
    public final int index;

    public InputViewProvider(DialogTimeInput dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return dialog.getRootView().findViewById(index == 0 ? R.id.hour_edit : R.id.minute_edit);
    }
}
