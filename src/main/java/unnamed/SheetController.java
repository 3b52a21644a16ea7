/*
 * Hides, dismisses and reports a sheet, and exposes its content helper.
 */
package unnamed;

public interface SheetController {
    public abstract void hideSheet();

    public abstract ContentHelper getContentHelper();

    public abstract void dismiss();

    public abstract boolean isShowing();
}
