/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

/** An aspect-ratio choice: E_3 by F, C their ratio (0 for a free ratio). */
public class AspectRatioTextView extends TextView {
    public float C;
    public float E_3;
    public float F;

    public AspectRatioTextView(Context context, float x, float y) {
        super(context);
        E_3 = x;
        F = y;
        C = y == 0 ? 0 : x / y;
        n();
    }

    /** Shows the ratio as "x:y". */
    public void n() {
        setText(C == 0 ? "Free" : String.format(Locale.US, "%d:%d", (int) E_3, (int) F));
    }
}
