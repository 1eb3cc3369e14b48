package com.gallanor.opencv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Finds the four corners of a document or card in an image and warps that quad to a rectangle.
 * Corners are ordered top-left, top-right, bottom-right, bottom-left.
 */
public class SmartCropper {

    private SmartCropper() {
    }

    /** True for four corners that span a quad of some size. */
    public static boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p == null) {
                return false;
            }
        }
        long area2 = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            area2 += (long) a.x * b.y - (long) b.x * a.y;
        }
        return Math.abs(area2) > 0;
    }

    /**
     * Corners of the region that stands out from the image border: the pixels whose brightness is
     * on the other side of the mean than the border's, taken at their extreme diagonals.
     */
    public static Point[] scan(Bitmap bitmap) {
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 400);
        int w = bitmap.getWidth() / step;
        int h = bitmap.getHeight() / step;
        if (w < 2 || h < 2) {
            return null;
        }
        int[] luma = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x * step, y * step);
                luma[y * w + x] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            }
        }
        return corners(luma, w, h, step);
    }

    /**
     * Corners in a preview frame (NV21, the camera's landscape frame: longEdge wide), in the
     * upright view: shortEdge wide and longEdge high, the frame turned a quarter clockwise.
     */
    public static Point[] scanFrame(int shortEdge, int longEdge, byte[] nv21) {
        if (nv21 == null || nv21.length < shortEdge * longEdge) {
            return null;
        }
        int step = Math.max(1, longEdge / 400);
        int w = shortEdge / step;
        int h = longEdge / step;
        if (w < 2 || h < 2) {
            return null;
        }
        int[] luma = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int fx = y * step;
                int fy = shortEdge - 1 - x * step;
                luma[y * w + x] = nv21[fy * longEdge + fx] & 0xff;
            }
        }
        return corners(luma, w, h, step);
    }

    /**
     * Corners of the region that stands out from the image border: the pixels whose brightness is
     * on the other side of the mean than the border's, taken at their extreme diagonals.
     */
    private static Point[] corners(int[] luma, int w, int h, int step) {
        long sum = 0;
        long borderSum = 0;
        int borderCount = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = luma[y * w + x];
                sum += l;
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    borderSum += l;
                    borderCount++;
                }
            }
        }
        int mean = (int) (sum / luma.length);
        boolean brighterThanBorder = borderSum / borderCount < mean;
        Point tl = null, tr = null, br = null, bl = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = luma[y * w + x];
                if (brighterThanBorder ? l <= mean : l >= mean) {
                    continue;
                }
                Point p = new Point(x * step, y * step);
                if (tl == null || x + y < (tl.x + tl.y) / step) tl = p;
                if (br == null || x + y > (br.x + br.y) / step) br = p;
                if (tr == null || x - y > (tr.x - tr.y) / step) tr = p;
                if (bl == null || x - y < (bl.x - bl.y) / step) bl = p;
            }
        }
        Point[] points = new Point[]{tl, tr, br, bl};
        return checkPoints(points) ? points : null;
    }

    /** Warps the quad to a rectangle as wide and high as its longer opposite edges. */
    public static Bitmap crop(Bitmap source, Point[] points) {
        int width = (int) Math.max(distance(points[0], points[1]), distance(points[3], points[2]));
        int height = (int) Math.max(distance(points[0], points[3]), distance(points[1], points[2]));
        return crop(source, points, width, height);
    }

    /** Warps the quad to a rectangle of the given size. */
    public static Bitmap crop(Bitmap source, Point[] points, int width, int height) {
        float[] src = {points[0].x, points[0].y, points[1].x, points[1].y,
                points[2].x, points[2].y, points[3].x, points[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Stretches the bitmap's brightness in place so that the paper turns white and the ink dark. */
    public static void enhance(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int lo = 255;
        int hi = 0;
        for (int c : px) {
            int l = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            lo = Math.min(lo, l);
            hi = Math.max(hi, l);
        }
        int range = Math.max(1, hi - lo);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = stretch((c >> 16) & 0xff, lo, range);
            int g = stretch((c >> 8) & 0xff, lo, range);
            int b = stretch(c & 0xff, lo, range);
            px[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int stretch(int v, int lo, int range) {
        return Math.max(0, Math.min(255, (v - lo) * 255 / range));
    }

    /** Draws the template (same size, transparent where the photo shows) over the bitmap. */
    public static void applyTemplate(Bitmap bitmap, Bitmap template) {
        new Canvas(bitmap).drawBitmap(template, 0, 0, null);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
