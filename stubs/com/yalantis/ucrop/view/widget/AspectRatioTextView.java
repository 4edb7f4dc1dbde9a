/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

/** An aspect-ratio choice: mAspectRatioX by mAspectRatioY, mAspectRatio their ratio (0 for a free ratio). */
public class AspectRatioTextView extends TextView {
    public float mAspectRatio;
    public float mAspectRatioX;
    public float mAspectRatioY;

    /**
     * uCrop's own class has no such constructor; it takes its ratio through setAspectRatio.
     */
    public AspectRatioTextView(Context context, float x, float y) {
        super(context);
        mAspectRatioX = x;
        mAspectRatioY = y;
        mAspectRatio = y == 0 ? 0 : x / y;
        showRatio();
    }

    /** Shows the ratio as "x:y". */
    public void showRatio() {
        setText(mAspectRatio == 0 ? "Free" : String.format(Locale.US, "%d:%d", (int) mAspectRatioX, (int) mAspectRatioY));
    }
}
