/*
 * An Android ViewModel holding a MutableLiveData, a single-thread executor and an initialized
 * flag, and it shuts the executor down when cleared. formatRelativeTime turns a millisecond
 * timestamp into a short label.
 */
package app.calllog2;

import android.app.Application;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class CallLogViewModel extends AndroidViewModel
{

    public final MutableLiveData store = new MutableLiveData();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean initialized = false;

    public CallLogViewModel(Application application)
    {
        super(application);
    }

    /**
     * Thresholds are in elapsed milliseconds. Under a minute gives just now, as do future times,
     * under an hour a relative span, under a day hh:mm a, under seven days the weekday, and
     * anything older day and month. Example: 90 minutes ago is 5,400,000 ms, so the clock time is
     * shown.
     */
    public static String formatRelativeTime(long timestamp)
    {
        long now = System.currentTimeMillis();
        long elapsed = now - timestamp;
        if (elapsed < 60000L)
        {
            return "just now";
        }
        if (elapsed < 0x36ee80L)
        {
            return DateUtils.getRelativeTimeSpanString(timestamp, now, 60000L, 0x40000).toString();
        }
        if (elapsed < 0x5265c00L)
        {
            return (new SimpleDateFormat("hh:mm a", Locale.getDefault())).format(new Date(timestamp));
        }
        if (elapsed < 0x240c8400L)
        {
            return (new SimpleDateFormat("EEE", Locale.getDefault())).format(new Date(timestamp));
        } else
        {
            return (new SimpleDateFormat("dd MMM", Locale.getDefault())).format(new Date(timestamp));
        }
    }

    @Override
    protected final void onCleared()
    {
        // shutdown stops the executor from accepting new tasks once the ViewModel is cleared.
        executor.shutdown();
    }
}
