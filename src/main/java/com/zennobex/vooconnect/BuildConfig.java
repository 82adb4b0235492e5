package com.zennobex.vooconnect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zennobex.vooconnect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "2.1";
  @Deprecated
  public static final String PACKAGE_NAME = "com.zennobex.vooconnect";
}
