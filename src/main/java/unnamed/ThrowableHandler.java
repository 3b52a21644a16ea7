package unnamed;

/**
 * Error handler that always reports a throwable as handled after passing it to the context's
 * exception handling.
 */
public class ThrowableHandler extends ErrorHandlerBase {

	/** Passes the exception to the context's exception handling and reports it as handled. */
	@Override
	public final boolean handleThrowable(Throwable exception) {
		CurveFunction.handleException(this.context, exception);
		return true;
	}

	public ThrowableHandler(ExecutionContext context, boolean supervisor) {
		super(context, supervisor);
	}
}
