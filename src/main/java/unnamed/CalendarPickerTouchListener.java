/*
 * Turns raw touches on a calendar view into taps on its arrows, buttons and cells. A press records
 * the rect it hit in the shared ObjectRef, and a release acts only if it lands in a rect equal to
 * that one. In the month view the arrows move the date by a year and a cell picks its month. In
 * the year view the arrows page baseDate, selectedDate, baseYear and selectedYear by 12, and a
 * cell picks its year. A release on cancel or confirm changes no date here. Every event is
 * consumed and clicks the view.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.caldazo.walkr.view.calendar.CalendarMonthView;
import com.caldazo.walkr.view.calendar.CalendarYearView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Serves both calendar views. Mode 0 drives CalendarMonthView and any other mode drives
 * CalendarYearView. pressedRect holds the rect hit on press. A release acts only when it falls
 * inside that same rect, so dragging off a target cancels it.
 */
public final class CalendarPickerTouchListener implements View.OnTouchListener {


    /**
     * Cast on every event to CalendarMonthView for mode 0 and to CalendarYearView otherwise; a
     * view of another type throws ClassCastException.
     */
    public final View targetView;
    /**
     * An ObjectRef passed in, so the caller holds the same box and sees the rect recorded on
     * press.
     */
    public final ObjectRef pressedRect;
    public final int mode;


    /**
     * Stores the three arguments; the view is cast only when a touch arrives.
     */
    public CalendarPickerTouchListener(final ObjectRef pressedRect, final View targetView, final int mode) {

        this.mode = mode;
        this.pressedRect = pressedRect;
        this.targetView = targetView;
    }


    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {

        switch (mode) {

            case 0: {

                // Read from the view on every event, so rects the view has replaced are picked up.
                final CalendarMonthView monthView = (CalendarMonthView)targetView;
                final ArrayList monthCells = monthView.monthCells;
                final RectF rightArrowRect = monthView.rightArrowRect;
                final RectF cancelRect = monthView.cancelRect;
                final RectF confirmRect = monthView.confirmRect;
                final RectF leftArrowRect = monthView.leftArrowRect;

                // All actions but ACTION_DOWN and ACTION_UP skip straight to performClick.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Reset on every press, so a target from an earlier press cannot match this
                    // release.
                    pressedRect.element = new RectF();

                    // Checked in this order, so where rects overlap the left arrow wins, then the
                    // right arrow, cancel and confirm, and the cells come last.
                    if (leftArrowRect.contains(event.getX(), event.getY()))
                        pressedRect.element = leftArrowRect;

                    else if (rightArrowRect.contains(event.getX(), event.getY()))
                        pressedRect.element = rightArrowRect;

                    else if (cancelRect.contains(event.getX(), event.getY()))
                        pressedRect.element = cancelRect;

                    else if (confirmRect.contains(event.getX(), event.getY()))
                        pressedRect.element = confirmRect;

                    else {

                        // When no cell contains the point, pressedRect stays the fresh empty rect,
                        // and the method clicks and returns early.
                        final Iterator iterator = monthCells.iterator();
                        RectF cell;

                        // Stops at the first cell that contains the point, scanning cells in list
                        // order.
                        do {

                            if (!iterator.hasNext()) {

                                monthView.performClick();

                                return true;

                            }

                            // The list is raw, so any element that is not a RectF fails this cast.
                            cell = (RectF)iterator.next();

                        } while (!cell.contains(event.getX(), event.getY()));

                        pressedRect.element = cell;

                    }

                }

                else if (event.getAction() == MotionEvent.ACTION_UP)

                    if (leftArrowRect.contains(event.getX(), event.getY()) &&
                    Checks.areEqual(pressedRect.element, leftArrowRect)) {

                        // In the month view the arrows move the date a whole year, not a month.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(monthView.date);
                        // From 29 February of a leap year this gives 28 February of the year
                        // before, because Calendar.add clamps the day to the new month's length.
                        calendar.add(Calendar.YEAR, -1);
                        // The date goes through setDate rather than the field, unlike the direct
                        // assignments in the year view.
                        monthView.setDate(calendar.getTime());

                    }

                    else if (rightArrowRect.contains(event.getX(), event.getY()) &&
                    Checks.areEqual(pressedRect.element, rightArrowRect)) {

                        final Calendar calendar = Calendar.getInstance();
                        calendar.setTime(monthView.date);
                        // Day and month stay the same; only the year moves forward.
                        calendar.add(Calendar.YEAR, 1);
                        monthView.setDate(calendar.getTime());

                    }

                    else if (!cancelRect.contains(event.getX(), event.getY()) ||
                    !Checks.areEqual(pressedRect.element, cancelRect)) {

                        // A matched release on cancel fails the outer test and one on confirm
                        // fails this test, so neither changes the date; both reach only
                        // performClick.
                        if (!confirmRect.contains(event.getX(), event.getY()) ||
                        !Checks.areEqual(pressedRect.element, confirmRect)) {

                            // A cell's position in monthCells is used as the month. Calendar.MONTH
                            // is zero-based, so the first cell is January. add keeps the day inside
                            // the tapped month: from the 31st, April gives the 30th.
                            int index = 0;

                            final Iterator iterator = monthCells.iterator();

                            while (iterator.hasNext()) {

                                // index counts every cell passed, so it equals the tapped cell's
                                // position in monthCells.
                                final int nextIndex = index + 1;
                                final RectF cell = (RectF)iterator.next();

                                // Both tests must pass: the release lies inside the cell and the
                                // press was recorded on that same cell. A drag from one cell to
                                // another selects nothing.
                                if (cell.contains(event.getX(), event.getY()) &&
                                Checks.areEqual(pressedRect.element, cell)) {

                                    final Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(monthView.date);
                                    // With the date in August (MONTH 7) and the third cell (index
                                    // 2) tapped, the add is 2 - 7 = -5, which gives March of the
                                    // same year.
                                    calendar.add(Calendar.MONTH, index - calendar.get(Calendar.MONTH));
                                    monthView.setDate(calendar.getTime());
                                    // Only the first matching cell acts.
                                    break;

                                }

                                index = nextIndex;

                            }

                        }

                    }

                // Every event ends in performClick and is consumed by returning true.
                monthView.performClick();

                return true;

            }

            // The year view pages by 12 years. Cell positions are offsets from six years before
            // baseYear.
            default: {

                // Uses the same press and release scheme as the month branch, with the year view's
                // own rects and cells.
                final CalendarYearView yearView = (CalendarYearView)targetView;
                final ArrayList yearCells = yearView.yearCells;
                final RectF rightArrowRect = yearView.rightArrowRect;
                final RectF cancelRect = yearView.cancelRect;
                final RectF confirmRect = yearView.confirmRect;
                final RectF leftArrowRect = yearView.leftArrowRect;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // pressedRect is not cleared after a release; the next press resets it here.
                    pressedRect.element = new RectF();

                    if (leftArrowRect.contains(event.getX(), event.getY()))
                        pressedRect.element = leftArrowRect;

                    else if (rightArrowRect.contains(event.getX(), event.getY()))
                        pressedRect.element = rightArrowRect;

                    else if (cancelRect.contains(event.getX(), event.getY()))
                        pressedRect.element = cancelRect;

                    else if (confirmRect.contains(event.getX(), event.getY()))
                        pressedRect.element = confirmRect;

                    else {

                        final Iterator iterator = yearCells.iterator();
                        RectF cell;

                        do {

                            if (!iterator.hasNext()) {

                                yearView.performClick();

                                return true;

                            }

                            cell = (RectF)iterator.next();

                        } while (!cell.contains(event.getX(), event.getY()));

                        pressedRect.element = cell;

                    }

                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (leftArrowRect.contains(event.getX(), event.getY()) &&
                    Checks.areEqual(pressedRect.element, leftArrowRect)) {

                        // baseDate, selectedDate, baseYear and selectedYear all shift by the same
                        // 12, so cell positions and the selection stay consistent.
                        final Calendar baseCalendar = Calendar.getInstance();
                        baseCalendar.setTime(yearView.baseDate);
                        // Shifting through Calendar keeps the day and month, and only the year
                        // changes.
                        baseCalendar.add(Calendar.YEAR, -12);
                        yearView.baseDate = baseCalendar.getTime();
                        final Calendar selectedCalendar = Calendar.getInstance();
                        selectedCalendar.setTime(yearView.selectedDate);
                        selectedCalendar.add(Calendar.YEAR, -12);
                        yearView.selectedDate = selectedCalendar.getTime();
                        // With baseYear 100 the first cell shows 94; after this shift it shows 82.
                        yearView.baseYear -= 12;
                        yearView.selectedYear -= 12;
                        // These fields are set directly, so invalidate is what makes the view
                        // redraw.
                        yearView.invalidate();

                    }

                    else if (rightArrowRect.contains(event.getX(), event.getY()) &&
                    Checks.areEqual(pressedRect.element, rightArrowRect)) {

                        final Calendar baseCalendar = Calendar.getInstance();
                        baseCalendar.setTime(yearView.baseDate);
                        baseCalendar.add(Calendar.YEAR, 12);
                        yearView.baseDate = baseCalendar.getTime();
                        final Calendar selectedCalendar = Calendar.getInstance();
                        selectedCalendar.setTime(yearView.selectedDate);
                        selectedCalendar.add(Calendar.YEAR, 12);
                        yearView.selectedDate = selectedCalendar.getTime();
                        // With baseYear 100 the page moves to 112, and the first cell shows 106.
                        yearView.baseYear += 12;
                        yearView.selectedYear += 12;
                        yearView.invalidate();

                    }

                    else if (!cancelRect.contains(event.getX(), event.getY()) ||
                    !Checks.areEqual(pressedRect.element, cancelRect)) {

                        // As in the month branch, matched cancel and confirm releases skip the
                        // cell scan and change nothing.
                        if (!confirmRect.contains(event.getX(), event.getY()) ||
                        !Checks.areEqual(pressedRect.element, confirmRect)) {

                            int index = 0;

                            // index restarts at 0 for each release and follows the order of
                            // yearCells.
                            final Iterator iterator = yearCells.iterator();

                            while (iterator.hasNext()) {

                                final int nextIndex = index + 1;
                                final RectF cell = (RectF)iterator.next();

                                // A press on one year cell and a release on another match neither
                                // cell, so the selection stays as it was.
                                if (cell.contains(event.getX(), event.getY()) &&
                                Checks.areEqual(pressedRect.element, cell)) {

                                    // Example: with baseYear 50, the cell at index 3 is year 47.
                                    // With selectedYear 50 the offset is -3, so the selected date
                                    // moves back three years.
                                    Date selected = yearView.selectedDate;
                                    // cells start six years before the base year
                                    final int yearOffset = yearView.baseYear - 6 + index - yearView.selectedYear;

                                    // An offset of 0 means the selected year was tapped again, and
                                    // the date is kept as is.
                                    if (yearOffset != 0) {
                                        final Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(selected);
                                        // From 29 February of a leap year with offset 1, add gives
                                        // 28 February, because the next year has no 29th.
                                        calendar.add(Calendar.YEAR, yearOffset);
                                        selected = calendar.getTime();
                                    }

                                    // Assigned even when the offset is 0, which leaves the same
                                    // date.
                                    yearView.selectedDate = selected;
                                    final Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(selected);
                                    // Reading the year back from the date keeps selectedYear in
                                    // step with selectedDate.
                                    yearView.selectedYear = calendar.get(Calendar.YEAR);
                                    yearView.invalidate();
                                    // The scan ends at the first matching cell.
                                    break;

                                }

                                index = nextIndex;

                            }

                        }

                    }

                }

                // The early return on an empty press also clicks, so each path through this branch
                // calls performClick exactly once.
                yearView.performClick();

                return true;

            }

        }

    }


}
