/*
 * A plain holder with public fields, all null until a caller sets them; it does no work itself.
 */
package tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

/** What a background job with a progress dialog works with: its executor, the main-thread handler, the context and the dialog. */
public final class ProgressTaskRunner {
    public ExecutorService executor;
    public Handler handler;
    public Context context;
    public ProgressDialog progressDialog;
}
