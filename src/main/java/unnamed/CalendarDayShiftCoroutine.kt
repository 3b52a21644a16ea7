/*
 * Reloads a CalendarDayView's month data for a date shifted from its current date by dir + 1 -
 * selectedDay days.
 */
package unnamed

import com.caldazo.walkr.view.calendar.CalendarDayView
import java.util.Calendar
import java.util.Date

suspend fun CalendarDayView.shiftDay(dir: Int): Unit {
    fun getDate(d: Date, shift: Int): Date =
        if (shift != 0) Calendar.getInstance().apply {
            time = d
            add(Calendar.DAY_OF_YEAR, shift)
        }.time
        else d
    // With dir 0 and selectedDay 1 the shift is 0, so the current date is reused unchanged.
    val loadDate = getDate(date, dir + 1 - selectedDay)
    loadMonthData(date = loadDate)
    this.listener?.let {
        loadDate
    }
}
