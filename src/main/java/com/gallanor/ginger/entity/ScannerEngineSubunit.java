/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.gallanor.ginger.entity;

public class ScannerEngineSubunit {
}
