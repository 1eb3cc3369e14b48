package com.cytato.lib;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.cytato.lib";
  public static final String BUILD_TYPE = "release";
}
