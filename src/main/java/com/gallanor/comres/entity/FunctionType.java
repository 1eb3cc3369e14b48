package com.gallanor.comres.entity;

/**
 * The function tiles of the home page that open the function screen.
 */
public enum FunctionType {
    DOCUMENT, PHOTO, CAMERA_SCAN, DEVICE_SCAN
}
