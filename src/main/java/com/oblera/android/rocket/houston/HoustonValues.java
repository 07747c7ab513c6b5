/*
 * Wraps a HoustonSDK instance to expose typed remote-configuration values: each public getter
 * reads one key through houstonSDK.get with a hard-coded or build-time fallback, so callers get
 * the remote value when one is present and the default otherwise. Endpoint fallbacks are built by
 * appending a path to the core API base. Two URL getters pass their result through
 * addVersionString so that the app version travels as a query parameter. The camera-view check is
 * the one stateful path: the first call parses a JSON list of unsupported devices, compares it
 * with the current device, and caches the answer on the instance.
 */
package com.oblera.android.rocket.houston;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.houstonsdk.HoustonSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HoustonValues {
    private final static String HOUSTON_KEY_ANALYTICS_PULSE_ENABLED = "analytics.pulse.enabled";
    private final static String HOUSTON_KEY_ANALYTICS_APPBOY_ENABLED = "analytics.appboy.enabled";
    private final static String HOUSTON_KEY_ANALYTICS_APPSFLYER_ENABLED = "analytics.appsflyer.enabled";
    private final static String HOUSTON_KEY_CAMERAVIEW_UNSUPPORTED_DEVICES = "cameraview.unsupported.devices";
    private final static String HOUSTON_KEY_APP_UPDATE_STORE_URL = "app.update.url.store";
    private final static String HOUSTON_KEY_APP_UPDATE_WEB_URL = "app.update.url.web";
    private final static String HOUSTON_KEY_SIGNUP_CLOSED_ENABLED = "app.signup.closed.enabled";
    private final static String HOUSTON_KEY_SIGNUP_CLOSED_URL = "app.signup.closed.url";
    private final static String HOUSTON_KEY_SIGNUP_SMS_ENABLED = "app.signup.sms.enabled";
    private final static String HOUSTON_KEY_SIGNUP_EMAIL_ENABLED = "app.signup.email.enabled";
    private final static String HOUSTON_KEY_TERMS_URL = "content.terms.url";
    private static final String HOUSTON_KEY_HELP_URL = "content.help.url";
    private static final String HOUSTON_KEY_STEP_BY_STEP_POSTLISTING_ENABLED = "adInsertion.stepbystepflow.enabled";
    private static final String HOUSTON_KEY_NATIVE_HELP_CENTER_ENABLED = "app.native.help.center.enabled";
    private static final String HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_ENABLED = "imagerecognition.autocategory.enabled";
    private static final String HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_MINIMUM_PROBABILITY = "imagerecognition.autocategory.probability.minimum";
    private static final String HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_CHILDREN_MINIMUM_PROBABILITY = "imagerecognition.autocategory.probability.minimum.children";
    private static final String HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_MULTIPLYING_COEFFICIENT = "imagerecognition.autocategory.mainimage.multiplying.coefficient";
    private static final boolean STEP_BY_STEP_POSTLISTING_ENABLED_DEFAULT = false;
    private static final boolean ANALYTICS_TOOL_ENABLED_DEFAULT = true;
    private static final boolean AUTO_CATEGORY_IMAGE_RECOGNITION_ENABLED_DEFAULT = false;
    private static final double AUTO_CATEGORY_IMAGE_RECOGNITION_MINIMUM_PROBABILITY_DEFAULT = 0.55;
    private static final double AUTO_CATEGORY_IMAGE_RECOGNITION_CHILDREN_MINIMUM_PROBABILITY_DEFAULT = 0.45;
    private static final double AUTO_CATEGORY_IMAGE_RECOGNITION_MULTIPLYING_COEFFICIENT_DEFAULT = 1.2;
    /**
     * Base of every endpoint fallback below; paths are appended with no separator, so a base B
     * yields B + "profile/graphql", and B must supply any trailing slash itself.
     */
    private static final String ENDPOINT_CORE = BuildConfig.CORE_API_URL;
    private final HoustonSDK houstonSDK;
    /**
     * Null means not yet computed. After the first call to isDeviceSupportedByCameraView, the
     * stored answer is returned without re-reading the remote list.
     */
    private Boolean isDeviceSupportedByCameraView = null;

    private static final String HOUSTON_KEY_PROFILE_URL = "endpoint.profile.url";
    private static final String HOUSTON_KEY_SHOP_URL = "endpoint.shop.url";
    private static final String HOUSTON_KEY_POST_LISTING_URL = "endpoint.adinsertion.url";
    private static final String HOUSTON_KEY_ADS_URL = "endpoint.clads.url";
    private static final String HOUSTON_KEY_PAID_ADS_URL = "endpoint.paidAds.url";
    private static final String HOUSTON_KEY_IMAGES_URL = "endpoint.image.url";
    private static final String HOUSTON_KEY_SIGNUP_MIGRATION_SERVICE_URL = "spid.migrationService.url";
    private static final String HOUSTON_KEY_ABUSE_API_URL = "endpoint.abuseapi.url";
    private static final String HOUSTON_KEY_AD_LIMIT_REACHED_UPGRADE_ACCOUNT_URL = "app.ad.category.limit.reached.url";
    private static final String HOUSTON_KEY_SHOW_PAID_ADS_BUTTON = "app.profile.show.paidads.button";
    private static final boolean HOUSTON_KEY_SHOW_PAID_ADS_BUTTON_DEFAULT = false;
    private static final String HOUSTON_KEY_SHOW_PAID_ADS_HIGHLIGHT = "app.profile.highlight.paidads";
    private static final boolean HOUSTON_KEY_SHOW_PAID_ADS_HIGHLIGHT_DEFAULT = false;

    public HoustonValues(HoustonSDK houstonSDK) {
        this.houstonSDK = houstonSDK;
    }

    public boolean loginWithMobile() {
        // SMS login defaults to false while email login defaults to true, so with no remote values
        // only loginWithEmail returns true.
        return houstonSDK.get(HOUSTON_KEY_SIGNUP_SMS_ENABLED, false);
    }

    public boolean loginWithEmail() {
        return houstonSDK.get(HOUSTON_KEY_SIGNUP_EMAIL_ENABLED, true);
    }

    public boolean isClosedSignup() {
        // Defaults to true, so signup counts as closed whenever the key is absent.
        return houstonSDK.get(HOUSTON_KEY_SIGNUP_CLOSED_ENABLED, true);
    }

    public String getMarketplaceWebsite() {
        return houstonSDK.get(HOUSTON_KEY_SIGNUP_CLOSED_URL, "https://www.marketplace.example/account/login");
    }

    public String getUserEmailInMarketplaceServiceUrl() {
        return houstonSDK.get(HOUSTON_KEY_SIGNUP_MIGRATION_SERVICE_URL, "http://");
    }

    public String getProfileServerUrl() {
        return houstonSDK.get(HOUSTON_KEY_PROFILE_URL, ENDPOINT_CORE + "profile/graphql");
    }

    public String getShopServerUrl() {
        return houstonSDK.get(HOUSTON_KEY_SHOP_URL, ENDPOINT_CORE + "shops/graphql");
    }

    public String getAdsServerUrl() {
        return houstonSDK.get(HOUSTON_KEY_ADS_URL, ENDPOINT_CORE + "graphql");
    }

    public String getPaidAdsUrl() {
        return houstonSDK.get(HOUSTON_KEY_PAID_ADS_URL, ENDPOINT_CORE + "paidads/graphql");
    }

    public String getImageServerUrl() {
        return houstonSDK.get(HOUSTON_KEY_IMAGES_URL, ENDPOINT_CORE + "images");
    }

    public String getTermsUrl() {
        return houstonSDK.get(HOUSTON_KEY_TERMS_URL, BuildConfig.TERMS_URL);
    }

    public String getHelpUrl() {
        // The version parameter is added after the lookup, so a remotely supplied help URL gets it
        // too, not just the build-time default.
        return addVersionString(houstonSDK.get(HOUSTON_KEY_HELP_URL, BuildConfig.HELP_URL));
    }

    public String getPostListingUrl() {
        // As with getHelpUrl, the endpoint gets the version parameter whether it came from the
        // remote config or from the default.
        return addVersionString(houstonSDK.get(HOUSTON_KEY_POST_LISTING_URL, ENDPOINT_CORE + "mercury/graphql"));
    }

    // Appends the app version as a query parameter unless the url already carries one.
    private static String addVersionString(String url) {
        // With VERSION_NAME V, ".../help" becomes ".../help?version=V", ".../help?lang=x" becomes
        // ".../help?lang=x&version=V", and any URL already containing the substring "version=" is
        // returned unchanged; url must be non-null because contains is called on it.
        return new StringBuilder().append(url).append(
                (url.contains("version=")) ? "" : ((url.contains("?")) ? "&" : "?") + "version=" + BuildConfig.VERSION_NAME).toString();
    }

    public String getAbuseApiUrl() {
        return houstonSDK.get(HOUSTON_KEY_ABUSE_API_URL, BuildConfig.ABUSE_API_URL);
    }

    public boolean isStepByStepPostListingEnabled() {
        return houstonSDK.get(HOUSTON_KEY_STEP_BY_STEP_POSTLISTING_ENABLED, STEP_BY_STEP_POSTLISTING_ENABLED_DEFAULT);
    }

    public boolean isImageRecognitionEnabled() {
        return houstonSDK.get(HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_ENABLED, AUTO_CATEGORY_IMAGE_RECOGNITION_ENABLED_DEFAULT);
    }

    public double getImageRecognitionMinProbability() {
        return houstonSDK.get(HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_MINIMUM_PROBABILITY, AUTO_CATEGORY_IMAGE_RECOGNITION_MINIMUM_PROBABILITY_DEFAULT);
    }

    public double getImageRecognitionChildrenMinProbability() {
        return houstonSDK.get(HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_CHILDREN_MINIMUM_PROBABILITY, AUTO_CATEGORY_IMAGE_RECOGNITION_CHILDREN_MINIMUM_PROBABILITY_DEFAULT);
    }

    public double getImageRecognitionMultiplyingCoefficient() {
        return houstonSDK.get(HOUSTON_KEY_AUTO_CATEGORY_IMAGE_RECOGNITION_MULTIPLYING_COEFFICIENT, AUTO_CATEGORY_IMAGE_RECOGNITION_MULTIPLYING_COEFFICIENT_DEFAULT);
    }

    public boolean isDeviceSupportedByCameraView() {
        // The first call computes and stores the answer. Later calls return the stored Boolean, so
        // a change to the remote device list does not affect this instance.
        if (isDeviceSupportedByCameraView == null) {
            isDeviceSupportedByCameraView = getDeviceSupported();
        }

        return isDeviceSupportedByCameraView;
    }

    public String getUpdateStoreUrl(String packageName) {
        // packageName is used only to build the fallback deep link; the remote value is returned
        // as is.
        return houstonSDK.get(HOUSTON_KEY_APP_UPDATE_STORE_URL, "market://details?id=" + packageName);
    }

    public String getUpdateWebUrl(String packageName) {
        return houstonSDK.get(HOUSTON_KEY_APP_UPDATE_WEB_URL, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public boolean isAnalyticsToolAppboyEnabled() {
        // The three analytics toggles share one default of true, so each stays enabled unless the
        // remote config switches it off.
        return houstonSDK.get(HOUSTON_KEY_ANALYTICS_APPBOY_ENABLED, ANALYTICS_TOOL_ENABLED_DEFAULT);
    }

    public boolean isAnalyticsToolAppsflyerEnabled() {
        return houstonSDK.get(HOUSTON_KEY_ANALYTICS_APPSFLYER_ENABLED, ANALYTICS_TOOL_ENABLED_DEFAULT);
    }

    public boolean isAnalyticsToolPulseEnabled() {
        return houstonSDK.get(HOUSTON_KEY_ANALYTICS_PULSE_ENABLED, ANALYTICS_TOOL_ENABLED_DEFAULT);
    }

    public boolean isNativeHelpCenterEnabled() {
        return houstonSDK.get(HOUSTON_KEY_NATIVE_HELP_CENTER_ENABLED, false);
    }

    private boolean getDeviceSupported() {
        // Read without a default; the value is expected to be a JSON array of strings such as
        // ["*"] or ["device#model"].
        String unsupportedDevices = houstonSDK.get(HOUSTON_KEY_CAMERAVIEW_UNSUPPORTED_DEVICES);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        List<String> unsupportedDevicesList = new ArrayList<>();

        // Malformed JSON is logged and leaves the list as the empty ArrayList, so the device then
        // counts as supported.
        try {
            unsupportedDevicesList = gson.fromJson(unsupportedDevices, listType);
        } catch (JsonSyntaxException exception) {
            Timber.e(exception);
        }

        // A null list makes the device unsupported (Gson returns null for null or empty input).
        // Otherwise the device is supported only when it is absent from the list.
        return unsupportedDevicesList != null && !isDeviceInTheList(unsupportedDevicesList);
    }

    private boolean isDeviceInTheList(List<String> unsupportedDevicesList) {
        // A "*" entry marks every device unsupported without looking at the device identity.
        if (unsupportedDevicesList.contains("*")) {
            return true;
        }

        // Entries must match Build.DEVICE and Build.MODEL joined by "#"; device "abc" with model
        // "X1" gives "abc#X1", compared exactly through List.contains.
        String currentDevice = Build.DEVICE + "#" + Build.MODEL;
        Timber.i("currentDevice = %s", currentDevice);
        return unsupportedDevicesList.contains(currentDevice);
    }

    public String getUpgradeAccountUrl() {
        return houstonSDK.get(HOUSTON_KEY_AD_LIMIT_REACHED_UPGRADE_ACCOUNT_URL, BuildConfig.UPGRADE_ACCOUNT_URL);
    }

    public boolean isPaidAdsButtonEnabled() {
        // Both paid-ads flags default to false, so the button and the highlight stay off unless
        // the remote config enables them.
        return houstonSDK.get(HOUSTON_KEY_SHOW_PAID_ADS_BUTTON, HOUSTON_KEY_SHOW_PAID_ADS_BUTTON_DEFAULT);
    }

    public boolean isPaidAdsHighLightEnabled() {
        return houstonSDK.get(HOUSTON_KEY_SHOW_PAID_ADS_HIGHLIGHT, HOUSTON_KEY_SHOW_PAID_ADS_HIGHLIGHT_DEFAULT);
    }
}
