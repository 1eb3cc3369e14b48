package com.gallanor.photo_edit.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Photo filter: black and white, mixed into the photo by the intensity (0 to 1).
 */
public class MagicInkwellFilter extends GPUImageColorMatrixFilter {
    public MagicInkwellFilter(Context context, float intensity) {
        super(intensity, new float[]{0.299f, 0.587f, 0.114f, 0f,  0.299f, 0.587f, 0.114f, 0f,  0.299f, 0.587f, 0.114f, 0f,  0f, 0f, 0f, 1f});
    }

    public MagicInkwellFilter(Context context) {
        this(context, 1.0f);
    }
}
