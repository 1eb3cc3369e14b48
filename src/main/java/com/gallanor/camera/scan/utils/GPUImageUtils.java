/*
 * Renders a bitmap through a GPUImage filter off screen and returns the filtered result.
 */
package com.gallanor.camera.scan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUImageUtils {

    /**
     * Creates a new GPUImage on each call and loads the bitmap and rotation before the filter
     * runs, so the returned bitmap already has the rotation applied.
     */
    public static Bitmap applyFilter(Context context, Bitmap bitmap, Rotation rotation, GPUImageFilter filter) {
        GPUImage image = new GPUImage(context);
        image.setImage(bitmap);
        image.setRotation(rotation);
        filter.destroy();
        image.setFilter(filter);
        return image.getBitmapWithFilterApplied();
    }

}
