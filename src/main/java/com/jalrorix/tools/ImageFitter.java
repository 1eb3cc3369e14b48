/*
 * Shrinks or grows the rectangle dst in place so a bitmap fits inside it centred with its aspect
 * ratio kept, and returns the same object. Null input gives null.
 */
package com.jalrorix.tools;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class ImageFitter {

    public static RectF fitCenter(Bitmap bitmap, RectF dst) {
        if (bitmap == null || dst == null) {
            return null;
        }
        final int bmpWidth = bitmap.getWidth();
        final int bmpHeight = bitmap.getHeight();
        final float viewWidth = dst.width();
        final float viewHeight = dst.height();
        final float scale;
        // Example: a 200x100 bitmap in a 100x100 rectangle gives scale min(0.5, 1) = 0.5. The
        // result is 100x50 around the original centre, with top and bottom moved 25 px inward.
        scale = Math.min(viewWidth / (float) bmpWidth, viewHeight / (float) bmpHeight);
        // Set desired translation (centering).
        final float dx = dst.centerX();
        final float dy = dst.centerY();
        dst.right = dx + bmpWidth * scale / 2;
        dst.left = dx - bmpWidth * scale / 2;
        dst.top = dy - bmpHeight * scale / 2;
        dst.bottom = dy + bmpHeight * scale / 2;
        return dst;
    }

}
