/*
 * Carries a crop result over the event bus: image path, size, transform matrix, corner points, a
 * modified flag and a border mode. PhotoAdjustActivity posts it with only the path set, and reads
 * the path and border mode back when it receives one.
 */
package com.gallanor.ucrop.photo.event;

import android.graphics.Matrix;
import android.graphics.Point;

public class CropEvent {
    int height, width;
    String imagePath;
    Matrix matrix;
    Point[] corners;
    boolean modified;
    /**
     * Defaults to 1, the same default the activity uses, so an event that never sets it leaves the
     * activity's border mode at 1.
     */
    int borderMode = 1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImagePath() {
        // Null comes back as an empty string. The setter maps null the same way, so null is only
        // stored when the path was never set.
        return imagePath == null ? "" : imagePath;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getBorderMode() {
        return borderMode;
    }

    public Point[] getCorners() {
        return corners;
    }

    public boolean isModified() {
        return modified;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath == null ? "" : imagePath;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setBorderMode(int borderMode) {
        this.borderMode = borderMode;
    }

    public void setCorners(Point[] corners) {
        this.corners = corners;
    }
}
