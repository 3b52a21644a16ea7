/*
 * Runs a deferred action on a weakly held EditText or SwitchCompat. kind is set by whichever
 * constructor was used and selects the action: 0 passes the EditText to TextFieldUtils.process,
 * and any other value goes through refreshSwitch.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewTask extends ViewRunnable {
  public final WeakReference viewRef;

  public final int kind;

  @Override
  public final void runTask() {
    final int i = kind;
    WeakReference viewRef1 = viewRef;
    switch (i) {
      case 0 -> {
        EditText editText = (EditText) viewRef1.get();
        TextFieldUtils.process(editText, 1);
      }
      default -> refreshSwitch();
    }
  }

  /**
   * Uses a WeakReference to avoid pinning the view.
   *
   * @param view The View instance.
   */
  public WeakViewTask(EditText view) {
    super();
    kind = 0;
    viewRef = new WeakReference(view);
  }

  public WeakViewTask(SwitchCompat view) {
    super();
    kind = 1;
    viewRef = new WeakReference(view);
  }

  @Override
  public void refreshSwitch() {
    switch (kind) {
      case 1 -> {
        SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
        // Nothing happens if the switch has already been collected.
        if (switchCompat != null) {
          switchCompat.d();
        }
      }
      default -> {}
    }
  }
}
