package unnamed;

/**
 * Notified when a selection changes and when it is cleared.
 */
public interface SelectionListener2 {
    void onSelectionChanged();

    void onSelectionCleared();
}
