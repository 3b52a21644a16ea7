/*
 * Callback that receives the new checked state after a toggle.
 */
package unnamed;

public interface OnToggleListener {

    void onToggled(boolean isChecked);
}
