package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: cross-processed yellow-green tones, mixed into the photo by the intensity (0 to 1).
 */
public class MagicXproIIFilter extends GPUImageColorMatrixFilter {
    public MagicXproIIFilter(Context context, float intensity) {
        super(intensity, new float[]{1.10f, 0.05f, -0.10f, 0f,  0.05f, 1.10f, -0.05f, 0f,  -0.10f, 0.00f, 0.80f, 0f,  0f, 0f, 0f, 1f});
    }
}
