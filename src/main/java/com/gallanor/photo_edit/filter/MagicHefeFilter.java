package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: warm, rich tones with more contrast, mixed into the photo by the intensity (0 to 1).
 */
public class MagicHefeFilter extends GPUImageColorMatrixFilter {
    public MagicHefeFilter(Context context, float intensity) {
        super(intensity, new float[]{1.20f, 0.05f, -0.10f, 0f,  0.00f, 1.10f, -0.05f, 0f,  -0.10f, 0.00f, 0.95f, 0f,  0f, 0f, 0f, 1f});
    }
}
