/*
 * Reports a change to one crop handle: the index of the corner moved, the x and y coordinates, a
 * type, a crop mode and an angle. Only index and angle can be changed after construction. The
 * other values are fixed by the constructor.
 */
package com.gallanor.ginger.common.activity.scan.event;

public class PhotoCropEvent {

    /**
     * The modes are 0, 3 and 4, where MODE_FREE is 1<<2. They are read back through getMode.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_CORNER = 3;
    public static final int MODE_FREE = 1<<2;

    /**
     * index 角标索引
     * x 横坐标
     * y 纵坐标
     * type 类型
     * mode 裁剪模式
     * angle 角度
     *
     */
    public PhotoCropEvent(int index, float x, float y, int type, int mode, float angle) {
        // Values are stored as given, with no range checks on index, mode or angle.
        this.mode = mode;
        this.index = index;
        this.x = x;
        this.y = y;
        this.type = type;
        this.angle = angle;
    }

    private int index;
    private float x;
    private float y;
    private int type;
    private int mode;
    private float angle;

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

    public float getAngle() {
        return angle;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public void setAngle(float angle) {
        this.angle = angle;
    }
}
