package com.torritor.sy.sdk.wx;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torritor.sy.sdk.wx";
  public static final String BUILD_TYPE = "release";
  /**
   * Indicates the maven aar version.
   */
  public static final String MAVEN_AAR_VERSION = "3.1.48";
  /**
   * Indicates the sdk version.
   */
  public static final String SDK_VERSION = "4.4.0";
  /**
   * release  configRelease
   */
  public static final String DEFAULT_CONFIG = "configRelease";

  public static final Map<String /*CONFIG*/,Map< String/*key*/, String/*Host*/>> DEBUG_HOST_CONFIG_MAP = new HashMap<>();

  public static final Map<String , String> DEFAULT_URL_SUFFIX = new HashMap<String , String>() {{
    put("LOGIN", "/h5sdk/client/v2/login");
    put("SILENT_LOGIN", "/h5sdk/client/silent/login");
    put("NEW_GAME", "/h5sdk/apiYellowLogin/newgames");
    put("GIFT", "/h5sdk/apiYellowLogin/arrived");
    put("CUSTOMER", "/h5sdk/suspend");
    put("VIP_WINDOW", "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
    put("ANTI_ADDICTION", "/h5sdk/client/antiIndulged");
    put("PERSONAL", "/h5sdk/apiYellowLogin/personal");
    put("FLOAT_BALL_FUN", "/h5sdk/floatWindow");
    put("PAY", "/h5sdk/charge");
  }};

  public static final Map<String , String> HOST_CONFIG = new HashMap<String , String>() {{
    put("CONFIG_NAME", "示例线上");
    put("sort", "3");
    put("AD_SERVER", "https://apithird.service-one.example/");
    put("LOG_SERVER", "https://h5.service-one.example/");
    put("SY_IPV6_SERVER", "https://h5-v6.service-two.example/");
    put("SY_SERVER", "https://h5.service-one.example/");
    put("WEB_SERVER", "https://h5.service-one.example/");
  }};

}
