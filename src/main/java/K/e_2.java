package K;

import android.os.CancellationSignal;

/** Cancels a platform CancellationSignal. */
public final class e_2 {
    private e_2() {
    }

    public static void a(CancellationSignal signal) {
        signal.cancel();
    }
}
