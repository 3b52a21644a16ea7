/*
 * Subtype key that always points at the root base key and narrows elements with a supplied cast
 * function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A key for a subtype of the elements stored under a base key (kotlin AbstractCoroutineContextKey):
 * topKey is the base key the elements are stored under, and tryCast returns an element when it is
 * of the subtype, else null.
 */
public final class ContextKeyImpl implements ContextKey {
    public final ContextKey topKey;
    private final Function1 safeCast;

    public ContextKeyImpl(ContextKey baseKey, Function1 safeCast) {
        this.safeCast = safeCast;
        // Nesting collapses: when the base is another ContextKeyImpl, its topKey is taken, so a
        // topKey built here is never itself a ContextKeyImpl.
        this.topKey = baseKey instanceof ContextKeyImpl ? ((ContextKeyImpl) baseKey).topKey : baseKey;
    }

    public DispatcherInterceptor tryCast(DispatcherInterceptor element) {
        // Whatever safeCast returns is cast to DispatcherInterceptor, so it must return such an
        // element or null.
        return (DispatcherInterceptor) safeCast.invoke(element);
    }
}
