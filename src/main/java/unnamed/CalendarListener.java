package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Date callback of the calendar views (a Kotlin (Date) -> Unit function).
 */
public interface CalendarListener extends Function1 {
}
