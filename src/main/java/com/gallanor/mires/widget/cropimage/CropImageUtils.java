/*
 * Geometry helpers for a four-corner crop quadrilateral. They test which side of a line a point
 * lies on, check whether dragging one corner keeps the shape valid, and measure distances.
 * Diagonal-crossing tests decide whether a point array can be cropped.
 */
package com.gallanor.mires.widget.cropimage;

import android.graphics.Point;

public class CropImageUtils {

    /**
     * True only for a non-null array of exactly four non-null points.
     */
    public static boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4 ||
                points[0] == null || points[1] == null || points[2] == null || points[3] == null) {
            return false;
        }

        return true;
    }

    public static long pointSideLine(Point pt0, Point pt1, Point pt2) {
        return pointSideLine(pt0, pt1, pt2.x, pt2.y);
    }

    /**
     * The sign of a cross product tells the point's side of line pt0→pt1, and zero means
     * collinear. Example: pt0 (0,0), pt1 (10,0) gives -50 for (5,5) and 50 for (5,-5). Coordinates
     * are widened to long before multiplying so that products of differences do not overflow int.
     */
    public static long pointSideLine(Point pt0, Point pt1, int x, int y) {
        long x0 = pt0.x;
        long y0 = pt0.y;
        long x1 = pt1.x;
        long y1 = pt1.y;
        return (y0 - y) * (x1 - x) - (y1 - y) * (x0 - x);
    }

    /**
     * @return 是否可移动
     */
    public static boolean canMove(Point[] srcPoints, int index, int x, int y) {
        // Default: no side checks, only a 120-unit minimum distance from the other three corners.
        return canMove(srcPoints, index, x, y, false, true, 120);
    }

    /**
     * @return 是否可移动
     */
    public static boolean canMove(Point[] srcPoints, int index, int x, int y, boolean checkSides, boolean checkMinDistance, int minDistance) {
        // The other three corners in cyclic order, e.g. index 2 gives 3, 0, 1.
        int index1 = getIndex(index, 1);
        int index2 = getIndex(index, 2);
        int index3 = getIndex(index, 3);
        if (checkSides) {
            // Rejects the new position if it lies on the same side of diagonal index1–index3 as
            // the opposite corner index2.
            if (pointSideLine(srcPoints[index1], srcPoints[index3], x, y) * pointSideLine(srcPoints[index1], srcPoints[index3], srcPoints[index2]) > 0) {
                return false;
            }

            // The moved corner must not fall on the opposite side of edge index1–index2 from
            // index3. Collinear positions (product 0) pass.
            if (pointSideLine(srcPoints[index1], srcPoints[index2], x, y) * pointSideLine(srcPoints[index1], srcPoints[index2], srcPoints[index3]) < 0) {
                return false;
            }

            if (pointSideLine(srcPoints[index3], srcPoints[index2], x, y) * pointSideLine(srcPoints[index3], srcPoints[index2], srcPoints[index1]) < 0) {
                return false;
            }
        }
        if (checkMinDistance) {
            if (getPointsDistance(srcPoints[index1], x, y) < minDistance) {
                return false;
            }
            if (getPointsDistance(srcPoints[index2], x, y) < minDistance) {
                return false;
            }
            if (getPointsDistance(srcPoints[index3], x, y) < minDistance) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds a non-negative offset and wraps into 0–3, e.g. getIndex(3, 2) = 5 − 4 = 1; a negative
     * index is not wrapped.
     */
    public static int getIndex(int index, int add) {
        if (add < 0) {
            throw new IllegalArgumentException("offset must >0");
        }
        index += add;
        while (index >= 4) {
            index -= 4;
        }
        return index;
    }

    /**
     *
     * @param floatX 目标点X
     * @param floatY 目标点Y
     * @param startX 起点X
     * @param startY 起点Y
     * @param endX 终点X
     * @param endY 终点Y
     * @return
     */
    public static double getPointToLineDistance(float floatX, float floatY
            ,float startX ,float startY ,float endX , float endY){
        // Writes the line as k·x + n·y + c = 0 and returns |k·x + n·y + c| / √(k² + n²). If start
        // equals end the denominator is zero, so the result is NaN or infinity, not an exception.
        float k = endY - startY;
        float n = startX - endX;
        return Math.abs(k * floatX + n * floatY + (endX * startY - startX * endY))
                / Math.sqrt( Math.pow(k, 2) + Math.pow(n, 2));
    }

    public static double getPointToLineDistance(float floatX, float floatY, Point lineStart,Point lineEnd) {
        return getPointToLineDistance(floatX,floatY,lineStart.x, lineStart.y, lineEnd.x,lineEnd.y);
    }

    public static double getPointsDistance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static double getPointsDistance(Point p1,float x,float y) {
        return getPointsDistance(p1.x, p1.y, x, y);
    }

    public static double getPointsDistance(Point p1,Point p2) {
        return getPointsDistance(p1.x, p1.y, p2.x, p2.y);
    }

    public static boolean canRightCrop(Point[] srcPoints) {
        if (!checkPoints(srcPoints)) {
            return false;
        }
        //  两条对角线各自把另外两点分在两侧时才可裁剪。
        Point pt0, pt1, pt2, pt3;
        // Treats srcPoints[0]/[2] and [1]/[3] as the diagonals. Both products must be strictly
        // negative, so a point lying on a diagonal fails.
        pt0 = srcPoints[0];
        pt2 = srcPoints[1];
        pt1 = srcPoints[2];
        pt3 = srcPoints[3];

        long ret1 = pointSideLine(pt0, pt1, pt2) * pointSideLine(pt0, pt1, pt3);
        long ret2 = pointSideLine(pt2, pt3, pt0) * pointSideLine(pt2, pt3, pt1);
        if (ret1 < 0 && ret2 < 0) {
            return true;
        }
        return false;
    }

    public static boolean canRightCropAfterChangePoint(Point[] points) {
        if (!checkPoints(points)) {
            return false;
        }
        //  两条对角线各自把另外两点分在两侧时才可裁剪。
        Point pt0, pt1, pt2, pt3;
        // Here the diagonals are points[0]/[3] and points[1]/[2], for arrays whose last two
        // corners are stored in swapped order.
        pt0 = points[0];
        pt2 = points[1];
        pt1 = points[3];
        pt3 = points[2];

        long ret1 = pointSideLine(pt0, pt1, pt2) * pointSideLine(pt0, pt1, pt3);
        long ret2 = pointSideLine(pt2, pt3, pt0) * pointSideLine(pt2, pt3, pt1);
        if (ret1 < 0 && ret2 < 0) {
            return true;
        }
        return false;
    }
}
