package compat;

import d5.e_2;
import t5.g_2;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AtomicBoolean flag lets only the first outcome resume the continuation. Any later result or
 * error is ignored.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
   public final e_2 continuation;

   public ContinuationOutcomeReceiver(g_2 continuation) {
      super(false);
      this.continuation = continuation;
   }

   public final void onError(Throwable error) {
      if (this.compareAndSet(false, true)) {
         continuation.e(M4.d_2.g(error));
      }
   }

   public final void onResult(Object result) {
      if (this.compareAndSet(false, true)) {
         continuation.e(result);
      }
   }

   @Override
   public final String toString() {
      return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")";
   }
}
