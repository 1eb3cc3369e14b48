package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: faded, warm sepia tones, mixed into the photo by the intensity (0 to 1).
 */
public class MagicEarlyBirdFilter extends GPUImageColorMatrixFilter {
    public MagicEarlyBirdFilter(Context context, float intensity) {
        super(intensity, new float[]{0.80f, 0.30f, 0.05f, 0f,  0.25f, 0.75f, 0.05f, 0f,  0.20f, 0.25f, 0.50f, 0f,  0f, 0f, 0f, 1f});
    }
}
