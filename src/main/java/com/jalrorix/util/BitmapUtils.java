/*
 * Builds and saves composite images. mergeBitmaps copies a background onto a new transparent
 * ARGB_8888 bitmap of the same size, then draws scaled images or single text lines on top, placed
 * from dp and sp settings. saveBitmap writes any bitmap to a file as PNG. scale resizes with
 * filtering.
 */
package com.jalrorix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.jalrorix.util.model.BitmapMergeSource;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {

    /**
     * Exactly the first three sources are read, whatever the varargs length, so callers must pass
     * at least three non-null entries or the loop throws. When a source has a bitmap it is drawn
     * as a bitmap, even if it also has text. A source with neither is skipped.
     */
    public static Bitmap mergeBitmaps(Context context, Bitmap bitmap, BitmapMergeSource... sources) {
        // bitmap is the background; each source adds either a scaled bitmap or a line of text
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        bitmapResult.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmapResult);
        // The identity matrix draws the background unscaled at the origin, so it exactly fills the
        // result.
        canvas.drawBitmap(bitmap, new Matrix(), null);
        for (int i = 0; i < 3; i++) {
            BitmapMergeSource source = sources[i];
            if (source.sourceBitmap != null) {
                int width = Utils.dpToPx(context, source.bitmapWidth);
                int height = Utils.dpToPx(context, source.bitmapHeight);
                // Filtering is off, so pixels are picked rather than blended, unlike scale()
                // below.
                Bitmap btmFore = Bitmap.createScaledBitmap(source.sourceBitmap, width, height, false);
                int marginLeft = Utils.dpToPx(context, source.bitmapMarginLeft);
                int marginTop = Utils.dpToPx(context, source.bitmapMarginTop);
                canvas.drawBitmap(btmFore, marginLeft, marginTop, null);
            } else if (!TextUtils.isEmpty(source.text)) {
                int textSize = Utils.spToPx(context, source.textSize);
                int textMarginLeft = Utils.dpToPx(context, source.textMarginLeft);
                int textMarginTop = Utils.dpToPx(context, source.textMarginTop);
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setAntiAlias(true);
                // Color.parseColor throws on a color string it cannot parse, and that aborts the
                // whole merge.
                paint.setColor(Color.parseColor(source.textColor));
                paint.setTextSize(textSize);
                // drawText takes y as the text baseline. Adding textSize and the descent pushes
                // the baseline below the top margin; for example, a margin of 20 px, a size of 28
                // px and a descent of 7 px put the baseline at 55 px.
                float offset = paint.descent();
                canvas.drawText(source.text, textMarginLeft, textMarginTop + textSize + offset,
                        paint);
            }
        }
        return bitmapResult;
    }

    public static void saveBitmap(Bitmap bitmap, int quality, File targetFile) {
        try {
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality argument does not change the output. Any exception
            // is printed and swallowed, and the caller gets no sign of failure.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The bitmap scaled to width x height, filtered. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
