package com.dalleria.wellavik.onepass.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.dalleria.wellavik.onepass.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "urasm";
  public static final String VERSION_NAME = "1.0.35.6";
  public static final String BUILD_SUFFIX = "";
  public static final boolean IS_TEST = false;
  public static final boolean LOG_ENABLED = true;
}
