/*
 * Marks the interceptor element type and holds the single shared key it is found by.
 */
package unnamed;

/**
 * The context element that decides where coroutines run (kotlin ContinuationInterceptor); it is
 * stored under KEY.
 */
public interface DispatcherInterceptor extends ExecutionContext {
    /**
     * An anonymous object, so only this very instance matches as the key.
     */
    ContextKey KEY = new ContextKey() {
        @Override
        public String toString() {
            return "ContinuationInterceptor";
        }
    };
}
