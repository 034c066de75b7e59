package cn.mibetia.supersdk.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cn.mibetia.supersdk.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String CHANNEL_SDK_VERSION_CODE = "585";
  public static final String CHANNEL_SDK_VERSION_NAME = "5.8.5";
  public static final boolean ENABLE_CHANNEL_PACKET_ID = true;
}
