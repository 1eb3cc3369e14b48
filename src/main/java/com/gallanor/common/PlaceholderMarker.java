package com.gallanor.common;

/**
 * 无实际用途的占位类
 */
public final class PlaceholderMarker {
}
