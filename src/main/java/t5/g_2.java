package t5;

import d5.e_2;
import kotlin.coroutines.Continuation;

/** Resumes a Kotlin coroutine's continuation with each result handed to e. */
public class g_2 implements e_2 {
    public final Continuation<Object> delegate;

    public g_2(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void e(Object result) {
        delegate.resumeWith(result);
    }
}
