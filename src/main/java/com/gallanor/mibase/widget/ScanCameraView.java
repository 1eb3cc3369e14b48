/*
 * A CameraView that adds a DrawView as a child while it is constructed, and forwards each Path
 * given to setPath to that child to be outlined.
 */
package com.gallanor.mibase.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;

public class ScanCameraView extends CameraView {
    private DrawView drawView;
    private Context context;
    public ScanCameraView(@NonNull Context context) {
        this(context,null);
    }

    public ScanCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs after context is stored because initDrawView builds the DrawView from it, so
        // drawView is set before any caller can reach setPath.
        this.initDrawView();
    }

    private void initDrawView(){
        drawView = new DrawView(context);
        addView(drawView);
    }

    public void setPath(Path path){
        drawView.setPath(path);
    }
}
