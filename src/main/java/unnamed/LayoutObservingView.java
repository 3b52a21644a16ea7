/*
 * A single callback with no arguments, so implementers get no layout data and must read their own
 * state.
 */
package unnamed;

/**
 * A view told about layout passes by ScrollTabLayoutListener type 0.
 */
public interface LayoutObservingView {
    void onLayoutChanged();
}
