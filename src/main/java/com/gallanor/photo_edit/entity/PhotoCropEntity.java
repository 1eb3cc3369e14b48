package com.gallanor.photo_edit.entity;

import android.graphics.Bitmap;

/**
 * The image as cropped, with its width-to-height ratio, handed from the crop step to the filter
 * step.
 */
public class PhotoCropEntity {
    private final Bitmap bitmap;
    private final float ratio;

    public PhotoCropEntity(Bitmap bitmap, float ratio) {
        this.bitmap = bitmap;
        this.ratio = ratio;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The same bitmap as getBitmap. */
    public Bitmap getImage() {
        return bitmap;
    }

    public float getRatio() {
        return ratio;
    }
}
