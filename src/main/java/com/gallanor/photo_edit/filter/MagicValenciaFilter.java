package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: soft, faded warmth, mixed into the photo by the intensity (0 to 1).
 */
public class MagicValenciaFilter extends GPUImageColorMatrixFilter {
    public MagicValenciaFilter(Context context, float intensity) {
        super(intensity, new float[]{0.95f, 0.15f, 0.05f, 0f,  0.10f, 0.90f, 0.05f, 0f,  0.05f, 0.10f, 0.80f, 0f,  0f, 0f, 0f, 1f});
    }
}
