/*
 * Image helpers for card photos: finding a card's corners, cropping to those corners, masking with
 * a side-specific template and rounding the corners. Corner finding uses SmartCropper.scan. When
 * checkPoints rejects the scanned points, it falls back to fixed regions scaled from a 1080x1440
 * reference frame. cropToTemplate crops to ICSynthesizer's card size and rounds with its padding,
 * so results fit the page composer's slots.
 */
package com.gallanor.idcard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.idcard.R;
import com.gallanor.opencv.SmartCropper;

public class IdCardUtils {
    // Offsets and sizes below are given for a 1080x1440 reference image
    private static double REFERENCEWIDTH = 1080;
    private static double REFERENCEHEIGHT = 1440;
    private static double FRONTOFFSETX = 60;
    private static double FRONTOFFSETY = 417;
    private static double BACKOFFSETX = 0;
    private static double BACKOFFSETY = 379;
    private static double FRONTWIDTH = 960;
    private static double FRONTHEIGHT = 606;
    private static double BACKWIDTH = 1080;
    private static double BACKHEIGHT = 682;

    /**
     * side 0 selects the back template; any other value selects the front. The template is
     * decoded, scaled to the cropped size and applied to cropped. cropped, not the scaled
     * template, is what gets its corners rounded with radius PADDING (about 31.8 px).
     */
    public static Bitmap cropToTemplate(Bitmap source, Point[] points, int side) {
        Bitmap cropped = SmartCropper.crop(source, points, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
        int resId = side == 0 ? R.drawable.idcard_back_temp : R.drawable.idcard_front_temp;
        Bitmap raw = BitmapFactory.decodeResource(ApplicationKt.getApplication().getResources(), resId);
        Bitmap result = BitmapUtils.scaleBitmap(raw, cropped.getWidth(), cropped.getHeight());
        SmartCropper.applyTemplate(cropped, result);
        return roundCorners(cropped, ICSynthesizer.PADDING);
    }

    @Deprecated
    public static Bitmap cropByReference(Bitmap source, int width, int height) {
        // Horizontal and vertical scale factors against the reference frame. For a 540x720 source
        // both are 0.5, giving a front region at (30, 208) sized 480x303 and a back strip at (0,
        // 189) sized 540x341.
        double x = (double) source.getWidth() / REFERENCEWIDTH;
        double y = (double) source.getHeight() / REFERENCEHEIGHT;
        int frontX = (int) (FRONTOFFSETX * x);
        int frontY = (int) (FRONTOFFSETY * y);
        int backX = (int) BACKOFFSETX;
        int backY = (int) (BACKOFFSETY * y);
        int realFrontW = (int) (FRONTWIDTH * x);
        int realFrontH = (int) (FRONTHEIGHT * y);
        int realBackW = source.getWidth() - backX * 2;
        int realBackH = (int) (BACKHEIGHT * y);
        Bitmap front = Bitmap.createBitmap(source, frontX, frontY, realFrontW, realFrontH);
        Bitmap back = Bitmap.createBitmap(source, backX, backY, realBackW, realBackH);
        // The front rectangle is shifted into the back strip's coordinates (in the 540x720 example
        // its top-left becomes (30, 19)), so it can serve as fallback corners inside back.
        int frontLeft = frontX - backX;
        int frontTop = frontY - backY;
        int frontRight = frontLeft + front.getWidth();
        int frontBottom = frontTop + front.getHeight();
        Point p1 = new Point(frontLeft, frontTop);
        Point p2 = new Point(frontRight, frontTop);
        Point p3 = new Point(frontRight, frontBottom);
        Point p4 = new Point(frontLeft, frontBottom);
        Point[] fontPoints = new Point[]{p1, p2, p3, p4};
        Point[] autoPoints = SmartCropper.scan(back);
        // Scanned corners win whenever checkPoints accepts them; otherwise the fixed front
        // rectangle is used.
        if (SmartCropper.checkPoints(autoPoints)) {
            return SmartCropper.crop(back, autoPoints, width, height);
        }
        return SmartCropper.crop(back, fontPoints, width, height);
    }

    /**
     * Front falls back to the whole image. Back falls back to the reference band: for a 1080x1440
     * source that is (0, 379) to (1080, 1061).
     */
    private static Point[] defaultCropPoints(Bitmap source, boolean isFront) {
        if (isFront) {
            Point p1 = new Point(0, 0);
            Point p2 = new Point(source.getWidth(), 0);
            Point p3 = new Point(source.getWidth(), source.getHeight());
            Point p4 = new Point(0, source.getHeight());
            return new Point[]{p1, p2, p3, p4};
        } else {
            double x = (double) source.getWidth() / REFERENCEWIDTH;
            double y = (double) source.getHeight() / REFERENCEHEIGHT;
            int backX = (int) (BACKOFFSETX * x);
            int backY = (int) (BACKOFFSETY * y);
            int realBackW = (int) (BACKWIDTH * x);
            int realBackH = (int) (BACKHEIGHT * y);
            Point p1 = new Point(backX, backY);
            Point p2 = new Point(backX + realBackW, backY);
            Point p3 = new Point(backX + realBackW, backY + realBackH);
            Point p4 = new Point(backX, backY + realBackH);
            return new Point[]{p1, p2, p3, p4};
        }
    }

    public static Point[] detectCropPoints(Bitmap source, boolean isFront) {
        Point[] smartPoints = SmartCropper.scan(source);
        if (!SmartCropper.checkPoints(smartPoints)) {
            smartPoints = defaultCropPoints(source, isFront);
        }
        return smartPoints;
    }

    /**
     * A landscape source is first rotated by 90 degrees so the portrait reference band applies.
     * Only the height is scaled: with BACKOFFSETX at 0, the strip spans the full width. A
     * 1440x1080 input becomes 1080x1440 and yields the band (0, 379) sized 1080x682.
     */
    public static Bitmap cropLandscapeCard(Bitmap source) {
        if (source.getWidth() > source.getHeight()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        double y = (double) source.getHeight() / REFERENCEHEIGHT;
        int backX = (int) BACKOFFSETX;
        int backY = (int) (BACKOFFSETY * y);
        int realBackW = source.getWidth() - backX * 2;
        int realBackH = (int) (BACKHEIGHT * y);
        return Bitmap.createBitmap(source, backX, backY, realBackW, realBackH);
    }

    /**
     * Draws a black rounded rectangle on a transparent ARGB canvas, then draws the bitmap with
     * SRC_IN, so pixels are kept only inside the rounded shape. Any exception returns the input
     * bitmap unchanged.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPx) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return output;
        } catch (Exception ex) {
            return bitmap;
        }
    }

    /**
     * Scales each coordinate and truncates to int, so (101, 51) at 0.5 becomes (50, 25). If
     * checkPoints rejects the input, the returned array has the same length but every entry is
     * null.
     */
    public static Point[] scalePoints(Point[] points, float scale) {
        Point[] scaled = new Point[points.length];
        if (SmartCropper.checkPoints(points)) {
            for (int i = 0; i < points.length; i++) {
                scaled[i] = new Point((int) (points[i].x * scale), (int) (points[i].y * scale));
            }
        }
        return scaled;
    }
}
