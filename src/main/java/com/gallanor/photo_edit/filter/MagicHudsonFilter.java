package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: cool, bright tones with lifted blues, mixed into the photo by the intensity (0 to 1).
 */
public class MagicHudsonFilter extends GPUImageColorMatrixFilter {
    public MagicHudsonFilter(Context context, float intensity) {
        super(intensity, new float[]{0.90f, 0.05f, 0.05f, 0f,  0.05f, 1.00f, 0.05f, 0f,  0.05f, 0.10f, 1.15f, 0f,  0f, 0f, 0f, 1f});
    }
}
