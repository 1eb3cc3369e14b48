package com.gallanor.circledialog;

/**
 * 空类，没有成员
 */
public final class CircleDialogMarker {
}
