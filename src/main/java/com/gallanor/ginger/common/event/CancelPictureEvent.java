/*
 * Holds no fields or methods, so an instance carries meaning only through its type.
 */
package com.gallanor.ginger.common.event;

public class CancelPictureEvent {
}
