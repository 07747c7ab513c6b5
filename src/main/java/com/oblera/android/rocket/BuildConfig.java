package com.oblera.android.rocket;

/**
 * Build configuration, in the form the Android build writes it (buildConfigField values included).
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.oblera.android.rocket";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "corotos";
  public static final int VERSION_CODE = 3402;
  public static final String VERSION_NAME = "0.34.2";
  // Fields from build type: debug
  public static final String[] SIGNUP_AUTO_OTP_SMS_SENDER_IDS = {"MARKETPLACE"};
  // Fields from default config.
  // Backend addresses: every backend is served by the stand-in server on this machine, each under
  // its own path. Remote-config keys (endpoint.*, content.*) still override the app's defaults.
  public static final String STUB_SERVER_URL = "http://127.0.0.1:8765/";
  // Retrofit base URL; every endpoint passes its own absolute URL.
  public static final String API_BASE_URL = STUB_SERVER_URL + "backend/";
  // Core API: ads, profile, shops, paid ads and image GraphQL/REST, ad insertion, country codes.
  public static final String CORE_API_URL = STUB_SERVER_URL + "core/";
  public static final String COUNTRY_GRAPHQL_URL = CORE_API_URL + "country/graphql";
  // Image upload and push-token registration.
  public static final String ROCKET_API_URL = STUB_SERVER_URL + "rocket/";
  // Remote configuration (Houston); the SDK appends v1/houston/configs/<application>.
  public static final String HOUSTON_URL = STUB_SERVER_URL + "config/";
  public static final String HELP_CENTER_URL = STUB_SERVER_URL + "helpcenter/";
  public static final String ABUSE_API_URL = STUB_SERVER_URL + "abuse/";
  public static final String TERMS_URL = STUB_SERVER_URL + "site/privacy.html";
  public static final String HELP_URL = STUB_SERVER_URL + "site/help.html";
  public static final String UPGRADE_ACCOUNT_URL = STUB_SERVER_URL + "site/upgrade-account.html";
  // Messaging REST: its own paths (api/hal/..., api/v1/messaging/) start at the server root.
  public static final String MESSAGING_URL = "http://127.0.0.1:8765";
  // Sign-in server of the login SDK (Manager.init environment).
  public static final String LOGIN_URL = STUB_SERVER_URL + "login/";
}
