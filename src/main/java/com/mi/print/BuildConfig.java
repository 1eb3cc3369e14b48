package com.mi.print;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DEV_ENABLE = false;
  public static final String APPLICATION_ID = "com.mi.print";
  public static final String BUILD_TYPE = "misign";
  public static final String IMAGE_SCANNER_APP_KEY = "YOUR_IMAGE_SCANNER_APP_KEY";
  public static final String WPS_SDK_APP_ID = "YOUR_WPS_SDK_APP_ID";
  public static final String WPS_SDK_APP_SECRET = "YOUR_WPS_SDK_APP_SECRET";
  public static final String DY_SDK_APP_ID = "YOUR_DY_SDK_APP_ID";
  public static final String DY_SDK_APP_KEY = "YOUR_DY_SDK_APP_KEY";
  public static final int VERSION_CODE = 458;
  public static final String VERSION_NAME = "4.1.713";
}
