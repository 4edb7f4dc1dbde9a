package M4;

/** Wraps an error as a failed Kotlin Result for resuming a continuation. */
public final class d_2 {
    private d_2() {
    }

    public static Object g(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
