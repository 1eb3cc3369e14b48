package com.gallanor.ucrop.utils;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageUtils {
    /**
     * Renders off screen with a new GPUImage on each call and returns the filtered bitmap.
     */
    public static Bitmap applyFilter(Context context, Bitmap bitmap, GPUImageFilter filter) {
        GPUImage gpuImage = new GPUImage(context);

        gpuImage.setImage(bitmap);
        // The preview may already have initialized this filter in its own GL context; reset it so
        // the offscreen renderer initializes it again.
        filter.destroy();
        gpuImage.setFilter(filter);

        return gpuImage.getBitmapWithFilterApplied();
    }
}
