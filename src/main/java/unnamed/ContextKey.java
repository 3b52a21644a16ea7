package unnamed;

/**
 * The key an element of an ExecutionContext is stored under (kotlin CoroutineContext.Key).
 */
public interface ContextKey {
}
