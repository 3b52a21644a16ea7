/*
 * Every block goes into one shared deque, and a new worker starts on the underlying dispatcher
 * only while fewer than parallelism workers run. Each worker drains the deque until it finds it
 * empty. The worker count and the deque are guarded by the same lock, so a worker's final empty
 * check and a dispatch's enqueue cannot interleave.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Runs blocks on another dispatcher with at most parallelism of them at a time (kotlinx
 * LimitedDispatcher); the others wait in order. A block that throws goes to the thread's uncaught
 * exception handler and the worker goes on with the next one.
 */
public final class ParallelismLimitedDispatcher extends AbstractDispatcher {
    private final AbstractDispatcher dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int runningWorkers;

    public ParallelismLimitedDispatcher(AbstractDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        synchronized (queue) {
            queue.add(block);
            // With parallelism 2 and three quick dispatches, two workers start and the third block
            // waits for whichever worker finishes first. With parallelism 0 or less, no worker
            // ever starts.
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
        }
        dispatcher.dispatch(this, new Runnable() {
            @Override
            public void run() {
                runQueue();
            }
        });
    }

    private void runQueue() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                // The count drops in the same locked step that finds the deque empty, so a block
                // added right after still finds room to start a new worker.
                if (next == null) {
                    runningWorkers--;
                    return;
                }
            }
            try {
                next.run();
            } catch (Throwable e) {
                Thread thread = Thread.currentThread();
                // Reporting the error instead of rethrowing it keeps the worker looping, so the
                // count stays in step with the workers that actually run.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        }
    }
}
