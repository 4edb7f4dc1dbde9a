/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

import app.crop.view.TransformListener;

/**
 * The image being cropped: M is the crop rectangle, y the image matrix (x its scratch values), and B hears of
 * rotations.
 */
public class GestureCropImageView extends ImageView {
    public final RectF M = new RectF();
    public final float[] x = new float[9];
    public final Matrix y = new Matrix();
    public TransformListener B;
    private float targetAspectRatio;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        M.set(0, 0, w, h);
    }

    /** The rotation of the image matrix, in degrees. */
    public float getCurrentAngle() {
        y.getValues(x);
        return (float) -(Math.atan2(x[Matrix.MSKEW_X], x[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setImageToWrapCropBounds(boolean animate) {
        setImageMatrix(y);
    }
}
