/*
 * Declares a final class with no members, so it holds nothing.
 */
package com.gallanor.photopick;

public final class PhotoPickHolder {
}
