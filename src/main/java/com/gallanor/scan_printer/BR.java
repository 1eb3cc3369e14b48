package com.gallanor.scan_printer;

/**
 * Data binding variable ids of this module's layouts (0 and 1 as its DataBinderMapperImpl names them).
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;

  public static final int viewModel = 2;
}
