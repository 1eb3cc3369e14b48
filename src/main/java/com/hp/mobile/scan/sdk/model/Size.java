package com.hp.mobile.scan.sdk.model;

/**
 * Width and height, in the unit of the value it describes (1/300 inch for scan areas, pixels for
 * scanned images).
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
