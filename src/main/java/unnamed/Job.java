/*
 * Lets a popup stop the background work it waits on, passing a CancellationException that carries
 * the reason.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable background task a popup waits on (the shape of a kotlinx.coroutines Job).
 */
public interface Job {
    void cancel(CancellationException cause);
}
