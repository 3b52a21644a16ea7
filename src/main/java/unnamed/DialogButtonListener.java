/*
 * Two-callback contract a dialog uses to report which button was pressed.
 */
package unnamed;

/**
 * Notified when the positive and when the negative button of a dialog is tapped.
 */
public interface DialogButtonListener {
    void onPositive();

    void onNegative();
}
