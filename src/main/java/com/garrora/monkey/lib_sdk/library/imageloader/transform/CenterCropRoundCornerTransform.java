/*
 * Glide transformation that centre-crops to the requested size and then redraws the crop through a
 * bitmap shader as a rounded rectangle. For one-sided rounding it paints square strips back over
 * the other side. equals, hashCode and the disk-cache key are all built from radius and corner
 * type, so equal settings share Glide's cached results.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the picture to the target size from its centre and rounds the corners of the given side
 * (all four by default) with the given radius in pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    public CenterCropRoundCornerTransform(int radius) {
        this(radius, CornerType.ALL);
    }

    public CenterCropRoundCornerTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
            int outHeight) {
        // After the crop, source already has outWidth by outHeight pixels, so w and h below are
        // the target size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        // The output bitmap comes from the pool, not from a new allocation. Pixels outside the
        // rounded shape are never drawn.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling the shader maps source pixels one to one, so any shape drawn with this
        // paint shows the picture at the same place.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // squares over the corners that stay sharp
        if (cornerType == CornerType.TOP) {
            // TOP keeps the top corners round by repainting the bottom band, radius high, as a
            // plain rectangle. BOTTOM, LEFT and RIGHT do the same on the opposite band or column.
            canvas.drawRect(0, h - radius, w, h, paint);
        } else if (cornerType == CornerType.BOTTOM) {
            canvas.drawRect(0, 0, w, radius, paint);
        } else if (cornerType == CornerType.LEFT) {
            canvas.drawRect(w - radius, 0, w, h, paint);
        } else if (cornerType == CornerType.RIGHT) {
            canvas.drawRect(0, 0, radius, h, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string changes with radius and corner type, so radius 16 TOP and radius 16 ALL
        // are cached apart.
        messageDigest.update(("CenterCropRoundCorner" + radius + cornerType)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Must agree with hashCode and the cache key: two instances are equal only when both
        // radius and corner type match.
        return o instanceof CenterCropRoundCornerTransform
                && ((CenterCropRoundCornerTransform) o).radius == radius
                && ((CenterCropRoundCornerTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("CenterCropRoundCorner" + radius + cornerType).hashCode();
    }
}
