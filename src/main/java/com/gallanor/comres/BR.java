/*
 * Fixed integer ids for data binding variables, with 0 reserved for _all.
 */
package com.gallanor.comres;

/**
 * Data binding resource ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int name = 2;

  public static final int vm = 3;
}
