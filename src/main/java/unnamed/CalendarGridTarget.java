/*
 * A single method, so any grid class can serve as the target.
 */
package unnamed;

/**
 * A Material calendar month grid with an update it posts to itself; RunnableTask case 13 runs it.
 */
public interface CalendarGridTarget {
    void runPostedUpdate();
}
