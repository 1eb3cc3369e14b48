/*
 * Groups a gesture-driven crop image view and an overlay view, inflated from one layout, and keeps
 * the two in step. Aspect-ratio changes reported by the image view retarget the overlay, and every
 * crop rectangle the overlay reports is pushed into the image view. Both children read their
 * settings from the same styled attribute set during construction. The image view can be swapped
 * for a fresh instance at runtime while the overlay stays the same object.
 */
package com.gallanor.ucrop.widget.ucrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.gallanor.ucrop.R;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * View to group the crop components: {@link CustomGestureCropImageView} and {@link CustomOverlalyerView}.
 */
public class CustomUCropView extends FrameLayout {

    private CustomGestureCropImageView cropImageView;
    private final CustomOverlalyerView overlayView;

    /**
     * Both limits must be nonzero for onMeasure to report them as this view's size; with either at
     * 0 the sizes from the incoming measure specs are used.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public CustomUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_ucrop_view_component, this, true);
        cropImageView = findViewById(R.id.image_view_crop);
        overlayView = findViewById(R.id.view_overlay);

        // One TypedArray feeds both children, so each must finish reading it before the recycle
        // call that follows.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.applyStyledAttributes(a);
        cropImageView.processStyledAttributes(a);
        a.recycle();
        // Runs only after both children are found, because each listener calls into the other
        // child.
        initListeners();
    }

    private void initListeners() {
        cropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                overlayView.setTargetAspectRatio(cropRatio);
            }
        });
        overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                cropImageView.setCropRect(cropRect);
            }
        });
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * A new instance has no listeners, so both are registered again. It is seeded with the
     * overlay's current rectangle so it crops the same area before the overlay next reports a
     * change.
     */
    public void resetCropImageView() {
        removeView(cropImageView);
        cropImageView = new CustomGestureCropImageView(getContext());
        initListeners();
        cropImageView.setCropRect(getOverlayView().getCropViewRect());
        // Index 0 keeps the image view below the overlay in drawing order.
        addView(cropImageView, 0);
    }

    /**
     * @return - {@link CustomGestureCropImageView} - image view that provides cropping with gestures functionality.
     */
    @NonNull
    public CustomGestureCropImageView getCropImageView() {
        return cropImageView;
    }

    /**
     * @return - {@link CustomOverlalyerView} - class that draws hidden rectangle that is waiting to be cropped.
     */
    @NonNull
    public CustomOverlalyerView getOverlayView() {
        return overlayView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The FrameLayout pass measures the children first; the calls below then replace only this
        // view's own size. For example, a spec of exactly 1080 by 1920 with both limits at 0 gives
        // 1080 by 1920.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        if(maxWidth != 0 && maxHeight != 0){
            setMeasuredDimension(maxWidth, maxHeight);
        }else{
            setMeasuredDimension(width, height);
        }
    }
}
