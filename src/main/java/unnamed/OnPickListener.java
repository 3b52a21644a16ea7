/*
 * Callback for single-choice popups; SelectionListener unboxes the picked entry's key and passes
 * it here.
 */
package unnamed;

/**
 * Receives the integer value picked in a single-choice popup (PopDarkMode, PopShape, PopSize).
 */
public interface OnPickListener {
    void onPick(int value);
}
