/*
 * Carries the outcome of a crop: rotation angle, quality, scale, success flag and message, a
 * transform matrix, corner points, and widths and a crop type. Each field is set one at a time
 * through setters rather than a constructor. getMessage and setMessage both turn null into "", so
 * readers never get a null message. Apart from scale, unset numbers read as 0 and unset objects as
 * null.
 */
package com.gallanor.ginger.common.activity.scan.event;

import android.graphics.Matrix;
import android.graphics.Point;

public class CropEvent {

    int angle;
    int quality;
    /**
     * Starts at 1 rather than 0, so an event whose scale is never set reports no scaling.
     */
    int scale = 1;
    boolean success;
    String message;
    Matrix matrix;
    Point[] corners;

    public int getAngle() {
        return angle;
    }

    public int getQuality() {
        return quality;
    }

    public String getMessage() {
        // An event whose message was never set returns "" here, not null.
        return message == null ? "" : message;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getScale() {
        return scale;
    }

    public Point[] getCorners(){
        // Returns the array as stored, so changes made through it show up in this event.
        return corners;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setCorners(Point[] corners) {
        this.corners = corners;
    }

    /** Width of the bitmap the corners are given in, the result's width, and the kind of crop. */
    private int viewWidth;
    private int cropWidth;
    private int cropType;

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropType() {
        return cropType;
    }
}
