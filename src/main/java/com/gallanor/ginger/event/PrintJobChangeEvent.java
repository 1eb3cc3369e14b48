/*
 * Declares a class with no fields or methods, so instances carry nothing beyond their type.
 */
package com.gallanor.ginger.event;

public class PrintJobChangeEvent {
}
