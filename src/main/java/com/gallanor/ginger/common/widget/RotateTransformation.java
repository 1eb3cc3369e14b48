/*
 * Rotates loaded pictures for Glide: transform turns the whole bitmap by degrees through a Matrix.
 * The cache key, equals and hashCode all derive from degrees, so Glide caches each angle
 * separately.
 */
package com.gallanor.ginger.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that turns the picture by a fixed angle (degrees, clockwise). */
public class RotateTransformation extends BitmapTransformation {
    private final float degrees;

    public RotateTransformation(Context context, float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result's size follows the rotated bounds, so a 200×100 picture turned by 90 becomes
        // 100×200; outWidth and outHeight are not used, and filter true smooths angles that are
        // not right angles.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The angle enters the key as text, so 90f gives "rotate90.0".
        messageDigest.update(("rotate" + degrees).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(degrees);
    }
}
