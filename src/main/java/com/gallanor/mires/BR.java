/*
 * Integer ids for bindable property names, numbered 0 to 3.
 */
package com.gallanor.mires;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int name = 2;

  public static final int vm = 3;
}
