package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: strong orange warmth, mixed into the photo by the intensity (0 to 1).
 */
public class MagicLordkelvinFilter extends GPUImageColorMatrixFilter {
    public MagicLordkelvinFilter(Context context, float intensity) {
        super(intensity, new float[]{1.25f, 0.10f, 0.00f, 0f,  0.10f, 0.95f, 0.00f, 0f,  0.00f, 0.05f, 0.65f, 0f,  0f, 0f, 0f, 1f});
    }
}
