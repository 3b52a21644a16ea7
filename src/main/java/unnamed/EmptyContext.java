/*
 * A context element that serves as its own key. fold hands it once to the operation, get returns
 * it only when asked for itself, plus delegates to CurveFunction.plus, and minusKey with its own
 * key leaves the empty coroutine context.
 */
package unnamed;

public final class EmptyContext implements Item, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object obj, SuspendFunction operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext cg) {
        return CurveFunction.plus(this, cg);
    }

    @Override
    public final Item get(ContextKey contextKey) {
        if (Checks.areEqual(this, contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        if (Checks.areEqual(this, contextKey)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }
}
