/*
 * Abstract holder that fixes, at construction, the key a context element is stored under.
 */
package unnamed;

/**
 * Base of an ExecutionContext element stored under key (kotlin AbstractCoroutineContextElement).
 */
public abstract class ContextElementBase {
    public final ContextKey key;

    protected ContextElementBase(ContextKey key) {
        this.key = key;
    }
}
