/*
 * Converts a four-corner quadrilateral between three forms: an array of four Points, a flat int
 * array of eight coordinates laid out x0,y0,x1,y1,x2,y2,x3,y3, and a list of four two-element
 * Float lists. Each method returns null instead of throwing when its input is null or has the
 * wrong size.
 */
package com.gallanor.scanner_sdk.utils;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class PointTransferUtils {

    //将点转换为数组
    static public int[] pointsToArray(Point[] points) {
        if (null == points) return null;
        if (points.length != 4) return null;
        int[] sourcePoints = new int[8];
        for (int i = 0; i < 4; i++) {
            // Point i fills slots 2i and 2i+1; for example points[2]=(5,7) lands at indices 4 and
            // 5.
            sourcePoints[i * 2] = points[i].x;
            sourcePoints[i * 2 + 1] = points[i].y;
        }
        return sourcePoints;
    }

    //将数组转换为点的列表
    static public List<List<Float>> arrayToPointLists(int[] array) {
        if (null == array) return null;
        if (array.length != 8) return null;
        List<List<Float>> sourcePointsList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            List<Float> floatList = new ArrayList<Float>();
            // Corner i is read from slots 2i and 2i+1, so array[6] and array[7] become the fourth
            // pair.
            floatList.add((float) array[i * 2]);
            floatList.add((float) array[i * 2 + 1]);
            sourcePointsList.add(floatList);
        }
        return sourcePointsList;
    }

    //将点转换为列表
    static public List<List<Float>> pointsToLists(Point[] points) {
        if (null == points) return null;
        if (points.length != 4) return null;
        List<List<Float>> sourcePointsList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            List<Float> floatList = new ArrayList<Float>();
            floatList.add((float) points[i].x);
            floatList.add((float) points[i].y);
            sourcePointsList.add(floatList);
        }
        return sourcePointsList;
    }

    //将列表转换为点
    static public Point[] listsToPoints(List<List<Float>> lists) {
        if (null == lists) return null;
        if (lists.size() != 4) return null;
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            // intValue truncates toward zero, so 12.9f becomes 12 and -0.5f becomes 0. Each inner
            // list must hold at least two values.
            points[i] = new Point(lists.get(i).get(0).intValue(), lists.get(i).get(1).intValue());
        }
        return points;
    }


    //将数组转换为点
    static public Point[] arrayToPoints(int[] array) {
        if (null == array) return null;
        if (array.length != 8) return null;
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            // Same pairing as pointsToArray in reverse, so converting there and back gives equal
            // coordinates.
            points[i] = new Point(array[i * 2], array[i * 2 + 1]);
        }
        return points;
    }
}
