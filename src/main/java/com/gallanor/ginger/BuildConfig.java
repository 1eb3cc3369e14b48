package com.gallanor.ginger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallanor.ginger";
  public static final String BUILD_TYPE = "release";
}
