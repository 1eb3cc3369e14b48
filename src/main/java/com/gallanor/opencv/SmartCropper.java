package com.gallanor.opencv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayDeque;

/**
 * Finds the four corners of a document (or card) photographed on a contrasting background and
 * cuts it out with a perspective correction. Corners are always in the order top-left, top-right,
 * bottom-right, bottom-left.
 */
public class SmartCropper {
    /** Side of the working copy that the detection runs on. */
    private static final int DETECT_SIZE = 256;
    /** Luminance distance from the background that counts as document. */
    private static final int THRESHOLD = 40;
    /** The document must cover at least this share of the photo. */
    private static final float MIN_AREA_SHARE = 0.05f;

    private SmartCropper() {
    }

    /**
     * True for four corners that form a convex quadrilateral with an area.
     */
    public static boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p == null) return false;
        }
        long sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i], b = points[(i + 1) % 4], c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0 || (sign != 0 && Long.signum(cross) != Long.signum(sign))) {
                return false;
            }
            sign = cross;
        }
        return true;
    }

    /**
     * The corners of the largest region that stands out from the photo's border colour, or null
     * when there is none big enough.
     */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
            return null;
        }
        float scale = Math.min(1f, (float) DETECT_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(2, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(2, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] lum = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            lum[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }
        int background = borderMedian(lum, w, h);
        boolean[] mask = new boolean[w * h];
        for (int i = 0; i < lum.length; i++) {
            mask[i] = Math.abs(lum[i] - background) > THRESHOLD;
        }
        int[] component = largestComponent(mask, w, h);
        if (component.length < MIN_AREA_SHARE * w * h) {
            return null;
        }
        int tl = component[0], tr = tl, br = tl, bl = tl;
        for (int index : component) {
            int x = index % w, y = index / w;
            if (x + y < tl % w + tl / w) tl = index;
            if (x + y > br % w + br / w) br = index;
            if (x - y > tr % w - tr / w) tr = index;
            if (x - y < bl % w - bl / w) bl = index;
        }
        Point[] corners = new Point[4];
        int[] picked = {tl, tr, br, bl};
        for (int i = 0; i < 4; i++) {
            corners[i] = new Point(Math.round((picked[i] % w) / scale), Math.round((picked[i] / w) / scale));
        }
        return checkPoints(corners) ? corners : null;
    }

    /**
     * The quadrilateral cut out and straightened, as wide as its longer top or bottom side and as
     * tall as its longer left or right side.
     */
    public static Bitmap crop(Bitmap source, Point[] points) {
        int width = (int) Math.max(distance(points[0], points[1]), distance(points[3], points[2]));
        int height = (int) Math.max(distance(points[0], points[3]), distance(points[1], points[2]));
        return crop(source, points, width, height);
    }

    /**
     * The quadrilateral cut out and straightened to the given size.
     */
    public static Bitmap crop(Bitmap source, Point[] points, int width, int height) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        float[] src = {points[0].x, points[0].y, points[1].x, points[1].y,
                points[2].x, points[2].y, points[3].x, points[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static int borderMedian(int[] lum, int w, int h) {
        int[] histogram = new int[256];
        int count = 0;
        for (int x = 0; x < w; x++) {
            histogram[lum[x]]++;
            histogram[lum[(h - 1) * w + x]]++;
            count += 2;
        }
        for (int y = 1; y < h - 1; y++) {
            histogram[lum[y * w]]++;
            histogram[lum[y * w + w - 1]]++;
            count += 2;
        }
        int seen = 0;
        for (int v = 0; v < 256; v++) {
            seen += histogram[v];
            if (seen * 2 >= count) return v;
        }
        return 255;
    }

    /** The pixel indices of the largest 4-connected region of the mask. */
    private static int[] largestComponent(boolean[] mask, int w, int h) {
        boolean[] seen = new boolean[mask.length];
        int[] best = new int[0];
        int[] buffer = new int[mask.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || seen[start]) continue;
            int size = 0;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                buffer[size++] = i;
                int x = i % w, y = i / w;
                if (x > 0) visit(i - 1, mask, seen, queue);
                if (x < w - 1) visit(i + 1, mask, seen, queue);
                if (y > 0) visit(i - w, mask, seen, queue);
                if (y < h - 1) visit(i + w, mask, seen, queue);
            }
            if (size > best.length) {
                best = java.util.Arrays.copyOf(buffer, size);
            }
        }
        return best;
    }

    private static void visit(int i, boolean[] mask, boolean[] seen, ArrayDeque<Integer> queue) {
        if (mask[i] && !seen[i]) {
            seen[i] = true;
            queue.add(i);
        }
    }
}
