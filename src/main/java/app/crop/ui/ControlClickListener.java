/*
 * Handles clicks on the crop screen's controls by reaching directly into UCropActivity fields. An
 * aspect-ratio tap sets the crop view's target ratio and updates which wrapper is selected.
 * Rotation taps post-rotate the image matrix about the crop rectangle's centre and refresh the
 * angle label. Each of these ends by asking the crop view to wrap the image back inside the crop
 * bounds, while other actions hand the tapped view's id to setWidgetState.
 */
package app.crop.ui;

import app.crop.listener.ActivityTransformListener;
import app.crop.view.TransformListener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;
import java.util.Locale;

/**
 * One class serves several controls. Action 0 is an aspect-ratio entry, 1 rotates back to zero, 2
 * rotates 90 degrees, and any other value calls setWidgetState with the view id.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final int action;
    public final UCropActivity activity;

    public ControlClickListener(UCropActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                GestureCropImageView cropImageView;
                boolean isSelected;
                cropImageView = activity.mGestureCropImageView;
                // Each aspect-ratio entry must be a ViewGroup whose first child is an
                // AspectRatioTextView, or these casts throw ClassCastException.
                ViewGroup wrapperLayout = (ViewGroup) view;
                AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) wrapperLayout.getChildAt(0);
                // Selection is read before the update below, so a repeat tap on the current entry
                // flips its ratio, while a first tap only selects it.
                isSelected = view.isSelected();
                if (isSelected) {
                    // Swaps the ratio's sides unless it is the free ratio.
                    if (aspectRatioTextView.mAspectRatio != 0.0F) {
                        float ratioX = aspectRatioTextView.mAspectRatioX;
                        // mAspectRatioX takes mAspectRatioY's old value, mAspectRatioY takes mAspectRatioX's old value,
                        // and mAspectRatio becomes the new X / new Y. For example, 4 and 3 give 3 / 4 = 0.75.
                        float ratioY = aspectRatioTextView.mAspectRatioX = aspectRatioTextView.mAspectRatioY;
                        aspectRatioTextView.mAspectRatioY = ratioX;
                        aspectRatioTextView.mAspectRatio = ratioY / ratioX;
                    }
                    aspectRatioTextView.showRatio();
                }

                cropImageView.setTargetAspectRatio(aspectRatioTextView.mAspectRatio);
                this.activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                // For a newly tapped entry, select it and deselect every other wrapper in mCropAspectRatioViews.
                if (!view.isSelected()) {
                    Iterator iterator = this.activity.mCropAspectRatioViews.iterator();

                    while (iterator.hasNext()) {
                        wrapperLayout = (ViewGroup) iterator.next();
                        isSelected = false;
                        if (wrapperLayout == view) {
                            isSelected = true;
                        }

                        wrapperLayout.setSelected(isSelected);
                    }
                }

                return;
            case 1:
                // Rotating by minus the current angle returns the image to 0 degrees. At an angle
                // of 0, rotateImage does nothing, since -0.0F equals 0.0F.
                rotateImage(this.activity.mGestureCropImageView, -this.activity.mGestureCropImageView.getCurrentAngle());
                this.activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
            case 2:
                // Each tap adds 90 degrees to whatever angle the image already has.
                rotateImage(this.activity.mGestureCropImageView, 90.0F);
                this.activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
            default:
                if (!view.isSelected()) {
                    int id = view.getId();
                    Bitmap.CompressFormat compressFormat = UCropActivity.DEFAULT_COMPRESS_FORMAT;
                    this.activity.setWidgetState(id);
                }

        }
    }

    // Rotates the image around the centre of the crop rectangle and shows the new angle.
    private static void rotateImage(GestureCropImageView cropView, float angle) {
        RectF cropRect = cropView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // A zero angle skips both the matrix update and the label refresh.
        if (angle != 0.0F) {
            Matrix imageMatrix = cropView.mCurrentImageMatrix;
            imageMatrix.postRotate(angle, centerX, centerY);
            cropView.setImageMatrix(imageMatrix);
            // The label only updates when the listener is an ActivityTransformListener; any other
            // non-null listener makes the cast below throw ClassCastException.
            TransformListener listener = cropView.mTransformImageListener;
            if (listener != null) {
                float[] matrixValues = cropView.mMatrixValues;
                imageMatrix.getValues(matrixValues);
                double skew = matrixValues[1];
                imageMatrix.getValues(matrixValues);
                // Index 0 of a Matrix's values is MSCALE_X and index 1 is MSKEW_X, and the factor
                // converts radians to degrees. After a pure 90-degree rotation at scale s these
                // are 0 and -s; atan2(-s, 0) is minus half pi, and negating it shows 90.0°.
                float currentAngle = (float) -(Math.atan2(skew, matrixValues[0]) * 57.29577951308232);
                TextView angleView = ((ActivityTransformListener) listener).activity.mTextViewRotateAngle;
                if (angleView != null) {
                    // Formats with one decimal in the default locale, so the decimal separator may
                    // be a comma.
                    angleView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(currentAngle)));
                }
            }
        }
    }
}
