/*
 * Records one deferred settle for a swipe layout. The runnable is created once per instance and
 * captures this object. Every post therefore reuses the same task, which reads the latest
 * targetState and targetPosition when it runs.
 */
package unnamed;

/**
 * A pending settle of a SwipeRevealLayout to targetState at targetPosition; settleRunnable
 * (RunnableTask case 11 on this) is posted at most once while pending is set.
 */
public final class ListItemPending {
    public final SwipeRevealLayout layout;
    public final Runnable settleRunnable = new RunnableTask(11, this);
    public int targetState;
    public int targetPosition;
    public boolean pending;

    public ListItemPending(SwipeRevealLayout layout) {
        this.layout = layout;
    }
}
