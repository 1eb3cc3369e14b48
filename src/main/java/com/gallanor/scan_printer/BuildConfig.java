package com.gallanor.scan_printer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.gallanor.scan_printer";

  public static final String BUILD_TYPE = "release";
}
