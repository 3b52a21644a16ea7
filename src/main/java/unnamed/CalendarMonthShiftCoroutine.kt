/*
 * Picks a target date from the view's current date by the dir code and reloads month data for it;
 * each helper copies the date into a fresh Calendar, so the view's date is not mutated here.
 */
package unnamed

import com.caldazo.walkr.view.calendar.CalendarDayView
import java.util.Calendar
import java.util.Date

suspend fun CalendarDayView.shiftMonth(dir: Int): Unit {
    // Despite its name, this moves the date back one year.
    fun nextDate(d: Date): Date =
        Calendar.getInstance().apply {
            time = d
            add(Calendar.YEAR, -1)
        }.time

    // Moves back one month, while substract below moves forward; Calendar pins the day to the
    // target month's length.
    fun add(d: Date): Date =
        Calendar.getInstance().apply {
            time = d
            add(Calendar.MONTH, -1)
        }.time

    fun substract(d: Date): Date =
        Calendar.getInstance().apply {
            time = d
            add(Calendar.MONTH, 1)
        }.time

    fun addYear(d: Date): Date =
        Calendar.getInstance().apply {
            time = d
            add(Calendar.YEAR, 1)
        }.time

    fun yearFirstDay(d: Date): Date =
        d.startOfMonth(0)

    fun yearLastDay(d: Date): Date =
        Calendar.getInstance().apply {
            // A month start at midnight plus one month minus one second gives that month's final
            // second.
            time = yearFirstDay(d)
            add(Calendar.MONTH, 1)
            add(Calendar.SECOND, -1)
        }.time
    // 0/3: one year back/forward, 1/2: one month back/forward,
    // 4: start of the period, else: one second before the next month's start
    val loadDate = when (dir) {
        0 -> nextDate(date)
        1 -> add(date)
        2 -> substract(date)
        3 -> addYear(date)
        4 -> yearFirstDay(date)
        else -> yearLastDay(date)
    }
    loadMonthData(date = loadDate)
    this.listener?.let {
        loadDate
    }
}
