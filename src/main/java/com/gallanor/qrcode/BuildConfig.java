package com.gallanor.qrcode;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.gallanor.qrcode";

  public static final String BUILD_TYPE = "release";
}
