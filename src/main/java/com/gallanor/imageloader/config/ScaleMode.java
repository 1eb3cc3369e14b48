/*
 * Integer codes for scale modes; GlideLoader turns each into the matching Glide scale call.
 */
package com.gallanor.imageloader.config;

public interface ScaleMode {
    /**
     * 居中缩放
     */
    int CENTER_CROP = 1;
    /**
     * 适应居中
     */
    int FIT_CENTER = 2;
    /**
     * 圆形裁剪
     */
    int CIRCLE_CROP = 3;
    /**
     * 居中内部
     */
    int CENTER_INSIDE = 4;
}
