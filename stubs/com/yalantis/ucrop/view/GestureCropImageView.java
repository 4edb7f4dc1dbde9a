/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

import app.crop.view.TransformListener;

/**
 * The image being cropped: mCropRect is the crop rectangle, mCurrentImageMatrix the image matrix (mMatrixValues its scratch values), and mTransformImageListener hears of
 * rotations.
 */
public class GestureCropImageView extends ImageView {
    public final RectF mCropRect = new RectF();
    public final float[] mMatrixValues = new float[9];
    public final Matrix mCurrentImageMatrix = new Matrix();
    public TransformListener mTransformImageListener;
    private float targetAspectRatio;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCropRect.set(0, 0, w, h);
    }

    /** The rotation of the image matrix, in degrees. */
    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) -(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setImageToWrapCropBounds(boolean animate) {
        // Only applies the current matrix and ignores animate; uCrop's view also shifts and scales
        // the image until it covers the crop rectangle, animating when asked.
        setImageMatrix(mCurrentImageMatrix);
    }
}
