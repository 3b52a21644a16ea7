/*
 * Contract for running an update that a clock face queued to itself.
 */
package unnamed;

/**
 * A Material time picker clock face with an update it posts to itself; RunnableTask case 21 runs
 * it.
 */
public interface ClockFaceTarget {
    void runPostedUpdate();
}
