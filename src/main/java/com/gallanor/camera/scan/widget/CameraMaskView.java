/*
 * Extends the camera view with two overlay children, a MaskView and then a DrawView, so the
 * DrawView is stacked above the mask. The getters hand both overlays to callers.
 */
package com.gallanor.camera.scan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.comres.view.DrawView;
import com.otaliastudios.cameraview.CameraView;

public class CameraMaskView extends CameraView {
    private MaskView maskView;
    private DrawView drawView;

    public CameraMaskView(@NonNull Context context) {
        // This constructor skips initViews, so both overlay fields, and what the getters return,
        // stay null.
        super(context,null);
    }

    private void initViews(@NonNull final Context context, @Nullable final AttributeSet attrs){
        maskView = new MaskView(context);
        drawView = new DrawView(context);
        addView(maskView);
        addView(drawView);
    }

    public CameraMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context,attrs);
    }

    public DrawView getDrawView() {
        return drawView;
    }

    public MaskView getMaskView() {
        return maskView;
    }
}
