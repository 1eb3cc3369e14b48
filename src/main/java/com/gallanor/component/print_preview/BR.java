/*
 * Integer ids for data binding property names; zero, _all, means every property.
 */
package com.gallanor.component.print_preview;

public class BR {
  public static final int _all = 0;
  public static final int vm = 1;
  public static final int second = 2;
  public static final int third = 3;
  public static final int viewModel = 4;
}
