package com.gallanor.comres.entity;

/**
 * Rotation of an edited image, in quarter turns clockwise.
 */
public enum FilterRotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
