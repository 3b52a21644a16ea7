/*
 * Exposes a LifecycleRegistry owned by this object. startCount and resumeCount count live
 * activities. The two flags record whether paused or stopped has already been dispatched for the
 * current empty state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole process (androidx ProcessLifecycleOwner): counts started and resumed
 * activities. RunnableTask case 20, posted after the last pause, moves owner to paused and stopped.
 */
public final class LifecycleTracker implements LifecycleOwner {
    public final LifecycleRegistry owner = new LifecycleRegistry(this);
    public int startCount;
    public int resumeCount;
    /** Set once ON_PAUSE was dispatched with no activity resumed. */
    public boolean pausedFlag = true;
    /** Set once ON_STOP was dispatched with no activity started. */
    public boolean stoppedFlag = true;

    @Override
    public Lifecycle getLifecycle() {
        return owner;
    }
}
