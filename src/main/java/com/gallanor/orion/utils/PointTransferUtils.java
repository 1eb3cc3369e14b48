/*
 * Converts a quadrilateral's four corners among three forms: a flat int array of eight
 * coordinates, an array of four Points, and a list of four [x, y] float pairs. Corner order is
 * kept as given, in the order listed in the class comment. Each method returns null when the input
 * is null or has the wrong count.
 */
package com.gallanor.orion.utils;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶点顺序tl,tr,br,bl
 * <br/>
 * [[tlx,tly],[trx,try],[brx,bry],[blx,bly]]
 */
public class PointTransferUtils {

    public static List<List<Float>> toFloatPairs(int[] contours) {
        if(contours == null || contours.length != 8){
            return null;
        }
        List<List<Float>> list = new ArrayList<>();
        // Element i*2 is x and i*2+1 is y, so {10,20,30,40,...} gives
        // [[10.0,20.0],[30.0,40.0],...].
        for(int i = 0; i < 4; i++){
            List<Float> item = new ArrayList<>();
            item.add((float)contours[i * 2]);
            item.add((float)contours[i * 2 + 1]);
            list.add(item);
        }
        return list;
    }

    public static List<List<Float>> pointsToFloatPairs(Point[] points){
        if(points == null || points.length != 4){
            return null;
        }
        List<List<Float>> list = new ArrayList<>();
        for(int i = 0; i < 4; i++){
            List<Float> item = new ArrayList<>();
            item.add((float)points[i].x);
            item.add((float)points[i].y);
            list.add(item);
        }
        return list;
    }

    public static Point[] toPoints(List<List<Float>> pairs){
        if(pairs == null || pairs.size() != 4){
            return null;
        }
        Point[] points = new Point[4];
        for(int i = 0; i < 4; i++){
            // intValue truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0; each inner
            // list needs at least two entries.
            points[i] = new Point(pairs.get(i).get(0).intValue(), pairs.get(i).get(1).intValue());
        }
        return points;
    }
}
