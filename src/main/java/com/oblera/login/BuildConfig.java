package com.oblera.login;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.oblera.login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "implemented";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "0.3.8";
}
