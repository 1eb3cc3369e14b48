/*
 * Combines one gesture crop image view with two crop overlays, the plain one and the visa one, and
 * shows one overlay at a time. Both overlays and the image read the same styled attributes. The
 * listeners wired in the constructor keep the crop frame in step both ways: a change of the
 * image's crop bounds sets the active overlay's aspect ratio, and dragging either overlay sets the
 * image's crop rectangle.
 */
package com.gallanor.photo_edit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.databinding.EdtCustomUcropViewComponentBinding;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;

/**
 * The crop view of the photo edit screens: the gesture crop image under a crop overlay, or, in
 * visa mode, under the overlay that shows the model head of an ID photo. The image and the shown
 * overlay keep each other's crop frame.
 */
public class CustomUCropView extends FrameLayout {
    private final EdtCustomUcropViewComponentBinding binding;
    private CustomOverlalyerView activeOverlay;

    public CustomUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EdtCustomUcropViewComponentBinding.inflate(LayoutInflater.from(context), this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        binding.viewOverlay.applyStyledAttributes(a);
        binding.visaViewOverlay.applyStyledAttributes(a);
        binding.imageViewCrop.processStyledAttributes(a);
        a.recycle();
        // The lambda reads activeOverlay when it fires, so it follows the latest setVisaMode call;
        // the constructor's setVisaMode(false) gives it the plain overlay first.
        binding.imageViewCrop.setCropBoundsChangeListener(ratio -> activeOverlay.setTargetAspectRatio(ratio));
        binding.viewOverlay.setOverlayViewChangeListener(rect -> binding.imageViewCrop.setCropRect(rect));
        binding.visaViewOverlay.setOverlayViewChangeListener(rect -> binding.imageViewCrop.setCropRect(rect));
        setVisaMode(false);
    }

    public void setVisaMode(boolean visaMode) {
        activeOverlay = visaMode ? binding.visaViewOverlay : binding.viewOverlay;
        binding.visaViewOverlay.setVisibility(visaMode ? View.VISIBLE : View.GONE);
        binding.viewOverlay.setVisibility(visaMode ? View.GONE : View.VISIBLE);
    }

    public CustomGestureCropImageView getCropImageView() {
        return binding.imageViewCrop;
    }

    /**
     * Returns the plain overlay in either mode; the visa overlay comes from getVisaViewOverlay.
     */
    public CustomOverlalyerView getOverlayView() {
        return binding.viewOverlay;
    }

    public VisaOverlayView getVisaViewOverlay() {
        return binding.visaViewOverlay;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
