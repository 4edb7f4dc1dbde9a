package o0;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/** AsyncTaskLoader whose work is j; it loads as soon as it is started. */
public abstract class b_2 extends AsyncTaskLoader<Object> {
    public final Context c;

    public b_2(Context context) {
        super(context);
        c = getContext();
    }

    public abstract Object j();

    @Override
    public final Object loadInBackground() {
        return j();
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
