/* Stand-in for uCrop (com.yalantis:ucrop), whose one served version is built on the old support library: the members the app calls, cropping for real. */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.crop.listener.ActivityTransformListener;
import app.crop.ui.ControlClickListener;

/**
 * Shows the picked image with aspect-ratio and rotation controls (app.crop.ui.ControlClickListener) and, on Done,
 * writes the rotated image, cropped to the ratio and scaled within the maximum size, to the output Uri.
 */
public class UCropActivity extends AppCompatActivity {
    /** The format used when the options name none. */
    public static Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    public GestureCropImageView mGestureCropImageView;
    /** The wrappers of the aspect-ratio choices. */
    public final List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();
    /** Shows the current angle. */
    public TextView mTextViewRotateAngle;
    private LinearLayout ratioControls, rotateControls;
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mGestureCropImageView = new GestureCropImageView(this);
        mGestureCropImageView.mTransformImageListener = new ActivityTransformListener(this);
        root.addView(mGestureCropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mTextViewRotateAngle = new TextView(this);
        root.addView(mTextViewRotateAngle);

        ratioControls = new LinearLayout(this);
        float[][] ratios = {{extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y)}, {0, 0}, {4, 3}, {16, 9}};
        for (float[] ratio : ratios) {
            FrameLayout wrapper = new FrameLayout(this);
            wrapper.addView(new AspectRatioTextView(this, ratio[0], ratio[1]));
            wrapper.setOnClickListener(new ControlClickListener(this, 0));
            mCropAspectRatioViews.add(wrapper);
            ratioControls.addView(wrapper, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mCropAspectRatioViews.get(0).setSelected(true);
        mGestureCropImageView.setTargetAspectRatio(((AspectRatioTextView) mCropAspectRatioViews.get(0).getChildAt(0)).mAspectRatio);
        root.addView(ratioControls);

        rotateControls = new LinearLayout(this);
        rotateControls.addView(button("Reset", new ControlClickListener(this, 1)));
        rotateControls.addView(button("Rotate", new ControlClickListener(this, 2)));
        root.addView(rotateControls);

        LinearLayout tabs = new LinearLayout(this);
        View cropTab = button("Crop", new ControlClickListener(this, 3));
        cropTab.setId(View.generateViewId());
        ratioControls.setTag(cropTab.getId());
        View rotateTab = button("Rotate", new ControlClickListener(this, 3));
        rotateTab.setId(View.generateViewId());
        rotateControls.setTag(rotateTab.getId());
        tabs.addView(cropTab);
        tabs.addView(rotateTab);
        tabs.addView(button("Done", v -> crop()));
        root.addView(tabs);
        setContentView(root);
        setWidgetState(cropTab.getId());

        try (InputStream in = getContentResolver().openInputStream(extras.getParcelable(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(in);
            mGestureCropImageView.setImageBitmap(source);
        } catch (Exception e) {
            fail(e);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(listener);
        return button;
    }

    /** Shows the controls of the tab with this id. */
    public void setWidgetState(int tabId) {
        ratioControls.setVisibility(Integer.valueOf(tabId).equals(ratioControls.getTag()) ? View.VISIBLE : View.GONE);
        rotateControls.setVisibility(Integer.valueOf(tabId).equals(rotateControls.getTag()) ? View.VISIBLE : View.GONE);
    }

    private void crop() {
        Bundle extras = getIntent().getExtras();
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // uCrop saves the area inside the crop frame as the user panned and zoomed it. This
            // stub instead rotates the whole source by the matrix angle and keeps the largest
            // centered region of the target ratio, cutting nothing at ratio 0. For example, a
            // 1000x600 rotated image at 4:3 gives 1000 > 800, so width 800 from x 100; a 400x400
            // maximum then scales it by min(1, 0.5, 0.667) = 0.5 to 400x300.
            Matrix rotation = new Matrix();
            rotation.postRotate(mGestureCropImageView.getCurrentAngle());
            Bitmap image = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
            float ratio = mGestureCropImageView.getTargetAspectRatio();
            int width = image.getWidth();
            int height = image.getHeight();
            if (ratio > 0) {
                if (width > height * ratio) {
                    width = Math.round(height * ratio);
                } else {
                    height = Math.round(width / ratio);
                }
            }
            image = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            int maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, width);
            int maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, height);
            float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            if (scale < 1f) {
                image = Bitmap.createScaledBitmap(image, Math.round(width * scale), Math.round(height * scale), true);
            }
            String format = extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            image.compress(format == null ? DEFAULT_COMPRESS_FORMAT : Bitmap.CompressFormat.valueOf(format),
                    extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), out);
            // The result holds only the output Uri; uCrop also returns the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
