/*
 * Transition listener with two modes fixed by the constructor. Kind 0 starts its target when the
 * observed transition ends and then detaches itself. Kind 1 treats the target as a
 * PendingAnimator: it starts the animator once on the first transition start and finishes it when
 * its pending count reaches zero. The no-argument constructor leaves target null, so it must be
 * assigned before any callback arrives.
 */
package unnamed;

public final class ChainedTransitionListener extends TransitionListenerBase {
    public final int kind;
    public SceneTransition target;
    public ChainedTransitionListener(SceneTransition transition) {
        kind = 0;
        target = transition;
    }
    public ChainedTransitionListener() {
        kind = 1;
    }

    @Override
    public void onStart(SceneTransition transition) {
        // Kind 0 takes no action when the transition starts.
        switch (kind) {
            case 1:
                PendingAnimator pendingAnimator = ((PendingAnimator) target);
                if (!pendingAnimator.started) {
                    pendingAnimator.start();
                    pendingAnimator.started = true;
                }
                break;
        }
    }

    @Override
    public final void onEnd(SceneTransition transition) {
        switch (kind) {
            case 0:
                target.begin();
                transition.removeListener(this);
                break;
            default:
                PendingAnimator pendingAnimator = ((PendingAnimator) target);
                // Each end lowers the pending count, for example 2 becomes 1, then 0, and only
                // then is started cleared and finish called.
                if (--pendingAnimator.pending == 0) {
                    pendingAnimator.started = false;
                    pendingAnimator.finish();
                }
                transition.removeListener(this);
                break;
        }
    }
}
