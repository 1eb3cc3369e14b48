/*
 * Passes crop-frame state from the adjust activity over the event bus when the user moves to the
 * filter or increase tab. The fields are set once in the constructor, and only type and scale can
 * change afterwards.
 */
package com.gallanor.ucrop.photo.event;

public class PhotoCropEvent {
    /**
     * The activity posts TYPE_FILTER and TYPE_INCREASE, and those two events differ only in this
     * type value.
     */
    public static final int TYPE_CROP = 0;
    public static final int TYPE_FILTER = 3;
    public static final int TYPE_INCREASE = 4;
    private float offsetX;
    private float offsetY;
    private float scale;
    private int angle;
    private int aspectMode;
    private int type;
    public PhotoCropEvent(int type, float offsetX, float offsetY, int angle, int aspectMode, float scale) {
        this.aspectMode = aspectMode;
        this.type = type;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.angle = angle;
        this.scale = scale;
    }

    public int getAngle() {
        return angle;
    }

    public int getAspectMode() {
        return aspectMode;
    }

    public int getType() {
        return type;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getScale() {
        return scale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
