/*
 * Runs every dispatched block synchronously inside dispatch, whatever the context.
 */
package unnamed;

/**
 * A dispatcher that runs each block at once on the calling thread (kotlinx Dispatchers.Unconfined),
 * so it never needs a dispatch.
 */
public final class UnconfinedDispatcher extends AbstractDispatcher {
    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        // Runs inline, so the block finishes before dispatch returns and its exceptions reach the
        // caller.
        block.run();
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
