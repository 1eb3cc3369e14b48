package com.cyvelix.jepgturbo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvelix.jepgturbo";
  public static final String BUILD_TYPE = "release";
}
