/*
 * Integer codes for image shapes, from plain rectangle 0 to circle 3.
 */
package com.gallanor.imageloader.config;

public interface ShapeMode {
    /**
     * 普通矩形
     */
    int RECTANGLE = 0;

    /**
     * 圆角矩形
     */
    int ROUNDED_RECTANGLE = 1;

    /**
     * 椭圆形
     */
    int OVAL = 2;

    /**
     * 圆形
     */
    int CIRCLE = 3;
}
