/*
 * Adapts a Runnable to Choreographer's frame callback, so a task can be posted to run once on the
 * next frame. The frame time is ignored.
 */
package unnamed;

import android.view.Choreographer;

/**
 * Runs a task on the next display frame.
 */
public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    private final Runnable task;

    public FrameCallbackWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
