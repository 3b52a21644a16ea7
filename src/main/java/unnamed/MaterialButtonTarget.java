/*
 * A one-method contract, so the posted task can run the button's pending update without knowing
 * its class.
 */
package unnamed;

/**
 * A Material button with an update it posts to itself; RunnableTask case 12 runs it.
 */
public interface MaterialButtonTarget {
    void runPostedUpdate();
}
