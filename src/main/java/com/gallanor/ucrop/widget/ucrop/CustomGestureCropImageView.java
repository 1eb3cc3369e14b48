package com.gallanor.ucrop.widget.ucrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * The crop image of the crop screens: the library's gesture crop view that tells an overlay when
 * the user starts and stops moving the image, reports the first touch, can be frozen, and mirrors
 * its bitmap.
 */
public class CustomGestureCropImageView extends GestureCropImageView {

    /** Told true while the user moves the image and false when the gesture ends. */
    public interface EditStatusChangeListener {
        void onStatusChanged(boolean editing);

        void setGridVisibility(boolean visibility);
    }

    public interface TouchListener {
        void onTouch();
    }

    /** Set once the user has moved, scaled or rotated the image by hand. */
    public boolean userEdited;
    /** Keeps the current scale when the aspect ratio changes. */
    public boolean keepScale;

    private EditStatusChangeListener mEditStatusChangeListener;
    private TouchListener touchListener;
    private boolean touchEnable = true;
    private boolean flipHorizontally;

    public CustomGestureCropImageView(Context context) {
        super(context);
    }

    public CustomGestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void processStyledAttributes(TypedArray a) {
        super.processStyledAttributes(a);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                userEdited = true;
                if (touchListener != null) touchListener.onTouch();
                if (mEditStatusChangeListener != null) mEditStatusChangeListener.onStatusChanged(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mEditStatusChangeListener != null) mEditStatusChangeListener.onStatusChanged(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setEditStatusChangeListener(EditStatusChangeListener listener) {
        this.mEditStatusChangeListener = listener;
    }

    public EditStatusChangeListener getmEditStatusChangeListener() {
        return mEditStatusChangeListener;
    }

    /** The image matrix as it is now, animations included. */
    public Matrix getCurrentMatrix() {
        return new Matrix(mCurrentImageMatrix);
    }

    /** Mirrors the bitmap left to right in place; the crop then takes the mirrored pixels. */
    public void flip() {
        if (!(getDrawable() instanceof FastBitmapDrawable) || getViewBitmap() == null) {
            return;
        }
        Bitmap source = getViewBitmap();
        Matrix mirror = new Matrix();
        mirror.preScale(-1f, 1f);
        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mirror, true);
        ((FastBitmapDrawable) getDrawable()).setBitmap(flipped);
        flipHorizontally = !flipHorizontally;
        invalidate();
    }

    public void toggleFlip() {
        flip();
    }

    /** Records whether the bitmap shown is mirrored, after a caller has put a bitmap back itself. */
    public void setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
    }
}
