/*
 * Holds the state a time picker shares with its input modes: the presenter now shown and an
 * ordered set of positive-button listeners.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A time picker dialog (Material MaterialTimePicker): the input mode showing now and the listeners
 * of its positive button.
 */
public abstract class TimePickerDialog extends DialogFragment {
    public TimePresenter activePresenter;
    /**
     * LinkedHashSet keeps insertion order and ignores a listener added twice.
     */
    public final Set<View.OnClickListener> positiveButtonListeners = new LinkedHashSet<>();
}
