/*
 * Shares one mutable action slot between the code that sets the action and the code that runs it.
 */
package unnamed;

/**
 * Holds one action waiting to run; RunnableTask case 5 runs it once and clears it.
 */
public final class PendingHolder {
    public Runnable pendingAction;
}
