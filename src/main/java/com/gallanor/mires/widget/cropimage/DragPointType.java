/*
 * Identifies the eight crop drag handles: four corners with indexes 0–3 and four edge midpoints
 * with indexes 4–7. isEdgePoint is true only for the midpoints.
 */
package com.gallanor.mires.widget.cropimage;

enum DragPointType {
    LEFT_TOP(0),      //左上角
    RIGHT_TOP(1),     //右上角
    RIGHT_BOTTOM(2),  //右下角
    LEFT_BOTTOM(3),   //左下角
    TOP(4),             //顶部中点
    RIGHT(5),           //右侧中点
    BOTTOM(6),          //底部中点
    LEFT(7);            //左侧中点

    DragPointType(int i) {
        index = i;
    }
    private int index;
    public static boolean isEdgePoint(DragPointType type) {
        return type == TOP || type == RIGHT || type == BOTTOM || type == LEFT;
    }
    public int getIndex() {
        return index;
    }

}
