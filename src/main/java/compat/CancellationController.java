/*
 * Runs a one-time cancellation that notifies a registered listener and an Android
 * CancellationSignal. The object's monitor guards the shared flags, but the callbacks run outside
 * the lock. setOnCancelListener blocks until any running cancel has finished its callbacks.
 */
package compat;

import android.os.CancellationSignal;

public final class CancellationController {
    public boolean canceled;
    public OnCancelListener listener;
    public CancellationSignal signal;
    public boolean inProgress;

    public final void cancel() {
        OnCancelListener currentListener;
        CancellationSignal currentSignal;
        // Only the first call gets past this block; inProgress marks the window in which the
        // callbacks run unlocked.
        synchronized (this) {
            if (canceled) {
                return;
            }
            
            canceled = true;
            inProgress = true;
            currentListener = listener;
            currentSignal = signal;
        }
        try {
            if (currentListener != null) {
                currentListener.onCancel();
            }
            if (currentSignal != null) {
                currentSignal.cancel();
            }
            
        } finally {
            // This is cleared in finally so that waiting setters wake even if a callback throws.
            synchronized (this) {
                inProgress = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            while (inProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // keep waiting until the running cancel finishes
                }
            }

            if (this.listener != listener) {
                this.listener = listener;
                // A new non-null listener set after cancellation is invoked at once, outside the
                // lock; setting the same listener again does nothing.
                if (!canceled || listener == null) {
                    return;
                }
            } else {
                return;
            }
        }

        listener.onCancel();
    }
}
