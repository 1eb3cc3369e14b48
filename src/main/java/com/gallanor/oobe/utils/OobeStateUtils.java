/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.gallanor.oobe.utils;

public class OobeStateUtils {

}
