/*
 * Wraps a camera preview and an ID-card mask overlay in one frame, both inflated from a single
 * layout, and sizes itself to a fixed width-to-height ratio. The two-argument constructor chains
 * to the three-argument one, which inflates the layout and looks up both children. The card type
 * is passed straight through to the mask, and the camera is exposed so callers can drive it.
 */
package com.gallanor.idcard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.idcard.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * 当前widget封装cameraView与证件遮罩层，并按宽高比测量自身尺寸
 */

public class ICCameraView extends FrameLayout {
    private CameraView cameraView;
    private ICMaskView maskView;

    /**
     * Width divided by height: 0.75 gives a 3:4 portrait frame, and 0 turns off the ratio sizing
     * in onMeasure.
     */
    private float aspectRatio = 0.75f;// 预览的宽与高的比值

    public ICCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_ic_camera_view, this, true);
        this.cameraView = findViewById(R.id.ic_camera_view);
        this.maskView = findViewById(R.id.ic_mask_view);
    }

    public ICCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        float parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        float desiredWidth;
        float desiredHeight;
        // Measure to respect the aspect ratio.
        if (aspectRatio != 0) {
            // Fits the ratio inside the parent's size. At 0.75 with a 1080x1920 parent,
            // 1920*0.75=1440 >= 1080, so the width is kept and the height becomes 1440. With a
            // 1080x1200 parent, 900 < 1080, so the height is kept and the width becomes 900. A
            // zero width or height means that side is unknown, and the other side decides.
            if (parentWidth == 0 || (parentHeight != 0 && !((parentHeight * aspectRatio) >= parentWidth))) {
                desiredHeight = parentHeight;
                desiredWidth = desiredHeight * aspectRatio;
            } else {
                desiredWidth = parentWidth;
                desiredHeight = desiredWidth / aspectRatio;
            }
            // Both sizes are forced as EXACTLY so the camera and mask children are measured to the
            // ratio box and not to the parent.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (desiredHeight),
                    MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (desiredWidth),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ICMaskView getICMaskView() {
        return maskView;
    }

    public int getIcType() {
        return this.maskView.getIcType();
    }

    public void setIcType(int icType) {
        this.maskView.setIcType(icType);
    }
}
