/*
 * Declares a final class with no fields or methods, so it holds no constants.
 */
package com.gallanor.gdr.constant;

public final class EmptyConstants {
}
