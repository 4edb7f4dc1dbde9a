package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor. */
public final class e_2 {
    private e_2() {
    }

    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
