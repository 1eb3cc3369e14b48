/*
 * Holds a single model identifier constant, gallanor.printer.ginger.
 */
package com.gallanor.ginger;

public class Device {
    public static final String DEVICE_MODEL = "gallanor.printer.ginger";
}
