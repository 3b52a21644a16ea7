package unnamed;

/**
 * A coroutine context (kotlin CoroutineContext): a set of elements, each found and removed by its
 * key.
 */
public interface ExecutionContext {
    /** The element stored under key, or null. */
    ExecutionContext get(ContextKey key);

    /** This context without the element stored under key. */
    ExecutionContext minusKey(ContextKey key);
}
