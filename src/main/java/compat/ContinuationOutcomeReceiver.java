/*
 * Bridges an OutcomeReceiver callback to a Kotlin continuation, resuming it once; the inherited
 * AtomicBoolean records whether an outcome has arrived.
 */
package compat;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
   public final Continuation<Object> continuation;

   public ContinuationOutcomeReceiver(Continuation<Object> continuation) {
      super(false);
      this.continuation = continuation;
   }

   public final void onError(Throwable error) {
      // compareAndSet lets only the first of onError or onResult resume the continuation; any
      // later call is ignored.
      if (this.compareAndSet(false, true)) {
         // The error is wrapped as a failure result, whereas onResult passes its value straight
         // through as the result.
         continuation.resumeWith(ResultKt.createFailure(error));
      }
   }

   public final void onResult(Object result) {
      if (this.compareAndSet(false, true)) {
         continuation.resumeWith(result);
      }
   }

   @Override
   public final String toString() {
      return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")";
   }
}
