/*
 * Runs one resumption of a dispatched continuation. It enters the continuation's execution
 * context, takes the pending state, resumes the continuation with a cancellation, a failure or a
 * success value, and then leaves the context again. Subclasses supply the delegate and the state,
 * and getExceptionalResult and getSuccessfulResult split that state into the two result kinds. A
 * DispatchException is reported with the throwable it carries; any other throwable is wrapped as a
 * fatal error and reported to the delegate's context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineTask extends TaskBase {

    public int resumeMode;

    @Override
    public final void run() {
        try {
            // lets the DispatchException handler below compile
            if (false) {
                throw (DispatchException) null;
            }
            // The delegate must be a DispatchingContinuation, otherwise this cast throws and
            // handleFatalException reports the ClassCastException.
            ContinuationBase delegate = this.getDelegate();
            DispatchingContinuation dispatched = (DispatchingContinuation) delegate;
            ResultContinuation continuation = dispatched.continuation;
            ExecutionContext context = continuation.context;
            Object contextState = dispatched.contextState;
            Object saved = Check.enterContext(context, contextState);
            UndispatchedState undispatched = null;
            // When saved equals NO_STATE, no UndispatchedState is prepared, so the context is
            // always exited below.
            if (saved != Check.NO_STATE) {
                undispatched = Check.prepareUndispatched(continuation, context, saved);
            }

            try {
                Object state;
                Throwable exception;
                // takeState is called only once here, and its result feeds both the failure check
                // and, on success, getSuccessfulResult.
                exception = this.getExceptionalResult(state = this.takeState());

                JobHandle job = null;
                if (exception == null) {
                    // The job is looked up only for resume modes 1 and 2, and only when there is
                    // no exception; in mode 0 an inactive job still lets a success value through.
                    if (resumeMode == 1 || resumeMode == 2) {
                        job = (JobHandle) context.get(ContextKeys.JOB);
                    }
                }

                if (job != null && !job.isActive()) {
                    CancellationException cancellation = job.getCancellationException();
                    this.onCancellation(cancellation);
                    continuation.resumeWith(new FailureResult(cancellation));
                } else if (exception != null) {
                    continuation.resumeWith(new FailureResult(exception));
                } else {
                    continuation.resumeWith(this.getSuccessfulResult(state));
                }

            } catch (Throwable ex) {
                // The context is also exited on the throwing path before the throwable is
                // rethrown, under the same condition as the normal path.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    Check.exitContext(context, saved);
                }
                throw ex;
            }

            if (undispatched == null || undispatched.clearThreadContext()) {
                Check.exitContext(context, saved);
            }

        } catch (DispatchException latest) {
            SystemBarsStrategy.handleException(this.getDelegate().getContext(), latest.f);

        } catch (Throwable fatal) {
            handleFatalException(fatal);
        }
    }

    /**
     * Wraps an exception from the task machinery and reports it to the delegate's context.
     */
    public final void handleFatalException(Throwable exception) {
        FatalCoroutineException completed = new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read "
                + "KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        SystemBarsStrategy.handleException(this.getDelegate().getContext(), completed);
    }

    /**
     * Called with the cancellation cause of an inactive job before resuming with it.
     */
    public void onCancellation(CancellationException cause) {
    }

    /**
     * Returns the continuation this task resumes.
     */
    public abstract ContinuationBase getDelegate();

    /**
     * Returns the state to resume with.
     */
    public abstract Object takeState();

    /**
     * Returns the cause if the state is a failed state, otherwise null.
     */
    public Throwable getExceptionalResult(Object state) {
        FailedState cause = state instanceof FailedState ? (FailedState) state : null;
        return cause != null ? cause.cause : null;
    }

    /**
     * Maps a successful state to the value to resume with.
     */
    public Object getSuccessfulResult(Object state) {
        return state;
    }

    public CoroutineTask(int resumeMode) {
        // resumeMode alone decides whether run consults the job.
        super(0L, false);
        this.resumeMode = resumeMode;
    }


}
