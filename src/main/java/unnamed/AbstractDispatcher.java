/*
 * Base for dispatchers kept in an execution context under DispatcherInterceptor.KEY. Subclasses
 * supply dispatch, and limitedParallelism wraps this dispatcher in a ParallelismLimitedDispatcher.
 * get and minusKey match either the plain key or a ContextKeyImpl whose top key is this key and
 * whose tryCast accepts this instance.
 */
package unnamed;

/**
 * Base class for coroutine dispatchers.
 */
public abstract class AbstractDispatcher
extends ContextElementBase
implements DispatcherInterceptor
{
	public static final ContextKeyImpl DEFAULT_DISPATCHER;

	static
	{
		// Key registered under DispatcherInterceptor.KEY, so a lookup by either key can find a dispatcher.
		DEFAULT_DISPATCHER = new ContextKeyImpl(DispatcherInterceptor.KEY, new ViewActionHandler(0));
	}

	public boolean isDispatchNeeded(ExecutionContext context)
	{
		// UnconfinedDispatcher instances run blocks in place. Every other dispatcher requires dispatch.
		return !(this instanceof UnconfinedDispatcher);
	}

	public abstract void dispatch(ExecutionContext context, Runnable block);

	public AbstractDispatcher limitedParallelism(int parallelism)
	{
		MathUtils.requirePositive(parallelism);
		return new ParallelismLimitedDispatcher(this, parallelism);
	}

	public AbstractDispatcher()
	{
		super(DispatcherInterceptor.KEY);
	}

	@Override
	public final DispatcherInterceptor get(ContextKey key) {
		// Calling getClass on the key throws a NullPointerException for a null key before any
		// matching is done.
		key.getClass();
		if (key instanceof ContextKeyImpl) {
			ContextKeyImpl keyImpl = (ContextKeyImpl) key;
			ContextKey topKey = this.key;
			// The ContextKeyImpl matches when it is this element's key or its topKey is, but
			// tryCast can still reject this instance, which yields null.
			if (topKey == keyImpl || keyImpl.topKey == topKey) {
				DispatcherInterceptor element = keyImpl.tryCast(this);
				if (element != null) {
					return element;
				}
			}
			return null;
		}
		else {
			if (DispatcherInterceptor.KEY == key)
				return this;
			else
				return null;
		}
	}

	@Override
	public final ExecutionContext minusKey(ContextKey key) {
		ExecutionContext EMPTY_CONTEXT = EmptyExecutionContext.INSTANCE;
		key.getClass();
		if (key instanceof ContextKeyImpl) {
			ContextKeyImpl keyImpl = (ContextKeyImpl) key;
			ContextKey topKey = this.key;
			if ((topKey == keyImpl || keyImpl.topKey == topKey) &&
					keyImpl.tryCast(this) != null) {
				// Removing the matching key leaves nothing, since a dispatcher is a single
				// element; a key that does not match returns this dispatcher unchanged.
				return EMPTY_CONTEXT;
			} else
				return this;
		}
		else {
			if (DispatcherInterceptor.KEY == key)
				return EMPTY_CONTEXT;
			else
				return this;
		}
	}

	@Override
	public String toString() {
		// Produces the simple class name, '@' and the identity hash in hex, so two instances of
		// one class print differently.
		return (new StringBuilder()).append(this.getClass().getSimpleName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).toString();
	}
}
