/*
 * Pairs a wheel's raw list of values with its selection handler; both are fixed once built and
 * shared by every cell.
 */
package unnamed;

import java.util.List;

/**
 * Data of one NumberPickerView wheel: the values shown row by row and the handler told which row
 * is selected.
 */
public final class PickerData {
    public final List values;
    public final TimeSelectorHandler handler;

    public PickerData(List values, TimeSelectorHandler handler) {
        this.values = values;
        this.handler = handler;
    }
}
