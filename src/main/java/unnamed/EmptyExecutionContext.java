/*
 * Singleton empty context: lookups never find anything and removals return the same instance.
 */
package unnamed;

/**
 * The context without elements (kotlin EmptyCoroutineContext).
 */
public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
    }

    @Override
    public ExecutionContext get(ContextKey key) {
        // Null for every key.
        return null;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        // Nothing to remove, so the same singleton comes back.
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
