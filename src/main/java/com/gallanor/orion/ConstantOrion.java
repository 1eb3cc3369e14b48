/*
 * Integer constants shared by Orion code: toast offset, page cap, JPEG quality, request code.
 */
package com.gallanor.orion;

/**
 * 常量类
 */
public class ConstantOrion {

    public static final int TOAST_Y_OFFSET = 20;

    public static final int MAX_PAGE_COUNT = 99;

    public static final int JPEG_QUALITY = 70;

    public static final int REQUEST_CODE_IMAGE = 1002;
}
