package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: warm pink tones, mixed into the photo by the intensity (0 to 1).
 */
public class MagicToasterFilter extends GPUImageColorMatrixFilter {
    public MagicToasterFilter(Context context, float intensity) {
        super(intensity, new float[]{1.15f, 0.10f, 0.10f, 0f,  0.05f, 0.85f, 0.05f, 0f,  0.10f, 0.05f, 0.80f, 0f,  0f, 0f, 0f, 1f});
    }
}
