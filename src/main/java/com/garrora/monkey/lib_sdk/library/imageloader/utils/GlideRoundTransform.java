/*
 * Rounds the corners of images loaded through Glide. transform first center-crops the source to
 * the requested size, then roundCrop redraws it through a bitmap shader onto an ARGB_8888 bitmap,
 * so the corners outside the drawn shapes stay transparent. The corner type rounds all four
 * corners, only the left pair or only the right pair. Both the radius and the corner type go into
 * the disk cache key, so differently rounded copies of one image are cached apart.
 */
package com.garrora.monkey.lib_sdk.library.imageloader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.garrora.monkey.lib_sdk.common.utils.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private int radius;
    public static final int All = 0x01;
    public static final int LEFT = 0x02;
    public static final int RIGHT = 0x03;
    /**
     * Twice radius; the width of the strip that carries the rounded corners in the LEFT and RIGHT
     * cases.
     */
    private int diameter;
    /**
     * Stays All when a constructor without a corner type is used.
     */
    private int cornerType = All;

    public GlideRoundTransform(Context context) {
        // Uses a 4 dp radius with all corners rounded.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, float dp, int cornerType) {
        super();
        radius = DensityUtil.dp2px(dp);
        diameter = radius * 2;
        this.cornerType = cornerType;
    }

    public GlideRoundTransform(Context context, float dp) {
        super();
        radius = DensityUtil.dp2px(dp);
        diameter = radius * 2;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null input passes through as null.
        if (source == null) return null;

        // Reuses a pooled bitmap of the source's size when one is available, and otherwise
        // allocates one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader makes each shape drawn below show the matching part of the source
        // image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, (float) source.getWidth(), (float) source.getHeight());
        float top, bottom, left, right;
        top = 0f;
        bottom = source.getHeight();
        left = 0f;
        right = source.getWidth();
        switch (cornerType) {
            case All:
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
            // Example: width 100, height 60, radius 8. The round rect spans x 0..16 and rounds the
            // left corners. The plain rect x 8..100 then covers that rect's right-hand rounded
            // corners and the rest of the image, with square corners.
            case LEFT:
                //画左边圆角
                RectF oval2 = new RectF(0, top, diameter, bottom);// 小矩形
                canvas.drawRoundRect(oval2, radius, radius, paint);// 绘制圆角矩形
                // 全部做成圆角以后,右边的圆角要还原
                oval2 = new RectF(radius, top, right, bottom);
                canvas.drawRect(oval2, paint);
                // 左边不用处理了
                break;
            case RIGHT:
                //画右边圆角，原理同上
                RectF oval3 = new RectF(right - diameter, top, right, bottom);// 小矩形
                // This mirrors LEFT: for width 100 and radius 8, the round rect spans x 84..100
                // and the plain rect x 0..92.
                canvas.drawRoundRect(oval3, radius, radius, paint);// 绘制圆角矩形
                oval3 = new RectF(left, top, right - radius, bottom);
                canvas.drawRect(oval3, paint);
                break;
            default:
                // Any other corner type draws the whole image with no rounding.
                canvas.drawRect(rectF, paint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to the target size first, so the corners are rounded on the area that is actually
        // shown.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: radius 8 with LEFT yields the class name followed by "8_2".
        messageDigest.update((getId() + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
