/*
 * Declares an empty public class with no members.
 */
package com.gallanor.photopick;

public class PhotoPickConstants {
}
