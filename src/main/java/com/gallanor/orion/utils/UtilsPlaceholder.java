/*
 * Declares an empty final class with no fields or methods.
 */
package com.gallanor.orion.utils;

public final class UtilsPlaceholder {
}
