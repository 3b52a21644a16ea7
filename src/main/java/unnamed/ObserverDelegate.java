/*
 * Adapts a ContinuationDelegate to the ObserverSink and ValueSink interfaces on behalf of an
 * owning ContinuationResult. Most calls pass straight to the delegate. The two that resume it,
 * subscribe and subscribeActual, also clear the owner's field reached through
 * ContinuationResult.updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ObserverDelegate implements ObserverSink, ValueSink {
   public final ContinuationResult owner;
   public final ContinuationDelegate delegate;

   public ObserverDelegate(ContinuationResult owner, ContinuationDelegate delegate) {
      super();
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public final void handleError(ErrorInfo error, int retryCount) {
      this.delegate.handleError(error, retryCount);
   }

   @Override
   public final Logger subscribe(SubscribeOptions options) {
      ContinuationResult owner = this.owner;
      ContinuationWrapper wrapper = new ContinuationWrapper(owner, this);
      Logger disposable = this.delegate.tryResumeWith(wrapper);
      // The owner's field is cleared only when tryResumeWith returns a non-null Logger; when it
      // returns null, the field is left as is and null is returned.
      if (disposable != null) {
         ContinuationResult.updater.set(owner, null);
      }

      return disposable;
   }

   @Override
   public final ExecutionContext getContext() {
      return this.delegate.context;
   }

   @Override
   public final void onNext(Object item) {
      this.delegate.onNext(item);
   }

   @Override
   public final void onSuccess(Object item) {
      this.delegate.onSuccess(item);
   }

   @Override
   public final void subscribeActual(ContinuationWrapper actual) {
      AtomicReferenceFieldUpdater updater = ContinuationResult.updater;
      ContinuationResult owner = this.owner;
      // Here the field is cleared unconditionally and before resuming. An UnlockAction built from
      // the owner and this delegate then travels as the resumption, and the delegate is resumed
      // with VoidResult.VALUE in its own resumeMode.
      updater.set(owner, null);
      UnlockAction unlock = new UnlockAction(owner, this);
      ContinuationDelegate wrapper = this.delegate;
      int mode = wrapper.resumeMode;
      ContinuationWrapper resumption = new ContinuationWrapper(0, unlock);
      wrapper.dispatchResult(VoidResult.VALUE, mode, resumption);
   }
}
