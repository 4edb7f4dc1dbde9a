package tasks;

/** What a background job with a progress dialog works with: its executor, the main-thread handler, the context and the dialog. */
public final class ProgressTaskRunner {
    public Object executor;
    public Object handler;
    public Object context;
    public Object progressDialog;
}
