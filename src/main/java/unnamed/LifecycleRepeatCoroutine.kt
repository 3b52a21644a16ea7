/*
 * Runs block in scope between ON_START and ON_STOP through an observer, suspending the caller
 * until that observer resumes cont or the caller is cancelled; the job and observer are then
 * released.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

suspend fun Lifecycle.repeatOnLifecycle(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
): Unit {
    // A destroyed lifecycle sends no further events, so waiting would never end.
    if (currentState === Lifecycle.State.DESTROYED) {
        return
    }
    // Filled in by the observer with the job it launches on ON_START
    val startJob = Ref.ObjectRef<Job?>()
    var observer: LifecycleObserver? = null
    try {
        // The observer receives cont and startJob, so it can both finish this wait and report the
        // job it started.
        suspendCancellableCoroutine<Unit> { cont ->
            val lifecycleObserver = LifecycleObserverImpl(
                eventStart = Lifecycle.Event.ON_START,
                jobRef = startJob,
                scope = scope,
                eventStop = Lifecycle.Event.ON_STOP,
                cont = cont,
                mutex = Mutex(),
                block = block
            )
            observer = lifecycleObserver
            addObserver(lifecycleObserver)
        }
    } finally {
        // Runs on normal resume and on cancellation alike, stopping any running block and
        // detaching the observer from the lifecycle.
        startJob.element?.cancel()
        observer?.let {
            removeObserver(it)
        }
    }
}
