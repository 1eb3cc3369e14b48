/*
 * Integer ids for data binding variables, with ALL (0) standing for every variable.
 */
package com.gallanor.camera.scan;

/**
 * Data binding variable ids.
 */
public class BR {
  public static final int ALL = 0;

  public static final int vm = 1;

  public static final int extraVariable = 2;

  public static final int spareVariable = 3;
}
