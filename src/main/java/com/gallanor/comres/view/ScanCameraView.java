/*
 * Camera preview from the CameraView library with a DrawView child added at construction; setPath
 * passes a Path to that child.
 */
package com.gallanor.comres.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;

public class ScanCameraView extends CameraView {

    private Context context;
    private DrawView drawView;

    public ScanCameraView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Needs context assigned first, as the two-argument constructor does.
     */
    private void init() {
        drawView = new DrawView(context);
        addView(drawView);
    }


    public ScanCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    public void setPath(Path path) {
        drawView.setPath(path);
    }
}
