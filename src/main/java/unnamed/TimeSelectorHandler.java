/*
 * Writes a picked list position into the Date that the TimeSelectorView reports as selected. The
 * position indexes the view's hours list or minutes list, depending on the mode fixed at
 * construction. The value found there replaces that field of the Date returned by getSelectTime.
 */
package unnamed;

import com.caldazo.walkr.view.TimeSelectorView;

import java.util.Date;

public final class TimeSelectorHandler {
    public final int mode;
    public final TimeSelectorView timeSelector;

    public TimeSelectorHandler(TimeSelectorView timeSelectorView, int i) {
        this.mode = i;
        this.timeSelector = timeSelectorView;
    }

    // Mode 0 applies the selected hour, any other mode the selected minute
    public final void onItemSelected(int i) {
        TimeSelectorView timeSelectorView = this.timeSelector;
        switch (mode) {
            case 0:
                Date selectTime = timeSelectorView.getSelectTime();
                Object hour = timeSelectorView.hours.get(i);
                // The value is applied with Date's deprecated setters to the object getSelectTime
                // returns, and no Date is stored back.
                selectTime.setHours(((Number) hour).intValue());
                return;
            default:
                Date selectTime2 = timeSelectorView.getSelectTime();
                Object minute = timeSelectorView.minutes.get(i);
                selectTime2.setMinutes(((Number) minute).intValue());
                return;
        }
    }
}
