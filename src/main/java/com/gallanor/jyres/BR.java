/*
 * Fixed integer ids for bindable property names, numbered upward from zero.
 */
package com.gallanor.jyres;

public class BR {

  public final static int _all = 0;

  public final static int data = 1;

  public final static int name = 2;

  public final static int vm = 3;
}
