package sequential.executor;

import java.util.logging.Level;

import states.StateNames;

/**
 * Runnable used by {@link SequentialExecutor}: either a wrapper around one submitted task,
 * or the worker that drains the executor's queue.
 */
public final class SequentialWorker implements Runnable {
    /**
     * The mode in which the worker is operating
     * <p>
     * <ul>
     *   <li>{@code 0}: Call {@link Runnable#run()} on {@link #task} and immediately return.
     *   <li>{@code 1}: Repeatedly run tasks from {@link SequentialExecutor#queue}.
     * </ul>
     */
    public int mode;

    /**
     * In mode 0 the wrapped task; in mode 1 the task currently being run, or null when none is.
     */
    public Runnable task;

    public final SequentialExecutor owner;

    public SequentialWorker(SequentialExecutor owner) {
        this.mode = 1;
        this.owner = owner;
    }

    public SequentialWorker(SequentialExecutor owner, int unused) {
        this(owner);
    }

    public SequentialWorker(SequentialExecutor owner, Runnable task) {
        this.mode = 0;
        this.owner = owner;
        this.task = task;
    }

    /**
     * Runs queued tasks until the queue is empty, then marks the executor idle.
     * Returns at once if another worker is already draining the queue.
     */
    public final void workOnQueue() {
        // The queue is claimed only once per call, so runCount grows by one per drain, not per
        // task.
        boolean hasSetRunning = false;
        boolean interruptedstate = false;
        try {
            //noinspection InfiniteLoopStatement
            while (true) {
                synchronized (owner.queue) {
                    if (!hasSetRunning) {
                        // State 4 means another worker is already draining the queue.
                        if (owner.runState == 4) {
                            return;
                        }
                        // A changed runCount tells execute that a drain began after its
                        // submission, so it must not set state 3 over this one.
                        owner.runCount += 1;
                        owner.runState = 4;
                        hasSetRunning = true;
                    }
                    task = (Runnable) owner.queue.poll();
                    // Emptiness is checked and the state reset under the same lock execute uses to
                    // add, so no task is left queued without a worker.
                    if (task == null) {
                        owner.runState = 1;
                        return;
                    }
                }

                // Clearing the interrupt flag before each task keeps one task's interrupt from
                // reaching the next; it is restored once when the drain ends.
                boolean hadInterruptedtoplevel = Thread.interrupted();
                interruptedstate |= hadInterruptedtoplevel;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                } finally {
                    task = null;
                }
            }
        } finally {
            if (interruptedstate) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Exceptions from the wrapped task propagate to the draining loop, which logs
                // them.
                task.run();
                break;
            default:
                try {
                    workOnQueue();
                } catch (Error e) {
                    synchronized (owner.queue) {
                        // Reset to idle so a later submission starts a new worker.
                        owner.runState = 1;
                    }
                    throw e;
                }
                break;
        }
    }


    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                return task.toString();
            default:
                Runnable currentlyRunning = task;
                return currentlyRunning != null
                        ? "SequentialExecutorWorker{" + "running=" + currentlyRunning + "}"
                        : "SequentialExecutorWorker{" + "state=" + StateNames.nameOf(owner.runState) + "}";
        }
    }
}
