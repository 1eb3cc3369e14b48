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
        gpuImage.setFilter(filter);

        return gpuImage.getBitmapWithFilterApplied();
    }
}
