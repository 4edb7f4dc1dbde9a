package sequential.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import checks.Checks;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    /**
     * The delegate executor that tasks are loaded onto.
     */
    public final Executor delegate;

    /**
     * All submitted tasks not yet started execution
     */
    public final ArrayDeque queue = new ArrayDeque<Runnable>();

    /**
     * 1: no worker, 2: worker being submitted, 3: worker submitted, 4: worker draining the queue.
     */
    public int runState = 1;

    public long runCount = 0;

    /**
     * The worker that drains {@link #queue} on the delegate executor.
     */
    public final SequentialWorker worker = new SequentialWorker(this, 0);

    /**
     * Creates a new {@code SequentialExecutor}.
     */
    public SequentialExecutor(Executor delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }


    @Override
    public final void execute(Runnable r) {
        // A null task is rejected before any state changes.
        Checks.checkNotNull(r);
        SequentialWorker submittedTaskWorker;
        long oldRunCount;
        synchronized (queue) {
            // A worker is already running or submitted; it will pick the task up.
            if (runState == 4 || runState == 3) {
                queue.add(r);
                return;
            }

            // Submits r to be executed in FIFO order.
            oldRunCount = runCount;
            // A fresh wrapper per submission lets removeLastOccurrence remove exactly this entry
            // if the delegate rejects the worker.
            submittedTaskWorker = new SequentialWorker(this, r);
            queue.add(submittedTaskWorker);
            runState = 2;
        }


        try {
            // Called outside the lock so the delegate never runs the worker while this thread
            // holds it.
            delegate.execute(worker);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                // Removal is attempted only while no drain has started. A rejection is swallowed
                // only when the task was not removed, because a running drain has taken it; any
                // other failure is rethrown.
                boolean removed =
                        (runState == 1 || runState == 2)
                                && queue.removeLastOccurrence(submittedTaskWorker);

                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
            }

            return;
        }

        // Unlocked fast path; the check is repeated under the lock below.
        if (runState != 2) {
            return;
        }


        synchronized (queue) {
            // An unchanged runCount means the worker has not started draining yet; otherwise the
            // state is already 4 or back to 1 and must not be overwritten.
            if (runCount == oldRunCount && runState == 2) {
                runState = 3;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@"
                + System.identityHashCode(SequentialExecutor.this)
                + "{"
                + delegate
                + "}";
    }
}
