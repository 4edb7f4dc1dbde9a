/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package app.crop.listener;

import app.crop.view.TransformListener;
import com.yalantis.ucrop.UCropActivity;

/** Lets a rotation show its angle on UCropActivity's angle label. */
public final class ActivityTransformListener implements TransformListener {
    public final UCropActivity activity;

    public ActivityTransformListener(UCropActivity activity) {
        this.activity = activity;
    }
}
