package com.oblera.android.rocket.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkHelper {

    private static final String SIMPLE_DEEPLINK_PREFIX  = "sch";
    private static final String HTTPS_SCHEME            = "https";
    private static final String PATHS_SEPARATOR         = "/";
    private static final String ADVERT_DETAIL_DEEP_LINK_UUID_KEY = "id";
    /**
     * Matches any 36-character run, the length of a hyphenated UUID.
     */
    private static final String UUID_PATTERN = "[a-z|0-9|-]{36}";

    /**
     * Empty values map to null, because null is passed as the default. A repeated key keeps its
     * first value, since getQueryParameter returns the first one.
     */
    static Map<String, String> getQueryParametersMap(Uri uri) {
        Map<String, String> queryParametersMap = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            queryParametersMap.put(key, parameterValueFromUri(uri, key, null));
        }
        return queryParametersMap;
    }

    /*
     * Checks if the incoming intent matches an Advert Detail deep link.
     * If that's the case, it adds the ad uuid to the intent extras.
     * */
    public static Intent onIncomingDeepLinkToAdvertDetail(@NonNull Intent incomingIntent) {
        // If getData() is null, both branches yield null and the intent comes back unchanged.
        String adUuid = uuidFromAdvertDetailDeepLink(incomingIntent.getData());
        if (adUuid == null) {
            return incomingIntent;
        }
        // The incoming intent itself is modified and returned; no copy is made.
        incomingIntent.putExtra("ad_uuid", adUuid);
        incomingIntent.putExtra("FROM_INBOX", true);
        return incomingIntent;
    }

    /*
       Returns the advert uuid of the incoming deep link:
       - HTTPS: the first part of the url matching the UUID pattern
       - Otherwise: the value of the "id" query parameter
   */
    private static String uuidFromAdvertDetailDeepLink(Uri incomingUri) {
        if (isDeepLinkWithHttpsScheme(incomingUri)) {
            return uuidFromAdvertDetailDeepLinkWithHttpsHost(incomingUri);
        } else {
            return uuidFromAdvertDetailDeepLinkWithSchScheme(incomingUri);
        }
    }

    static boolean isDeepLinkWithHttpsScheme(Uri uri) {
        return uri != null && HTTPS_SCHEME.equals(uri.getScheme());
    }

    static String uuidFromAdvertDetailDeepLinkWithHttpsHost(Uri uri) {
        Pattern uuidPattern = Pattern.compile(UUID_PATTERN);
        final Matcher m = uuidPattern.matcher(uri.toString());
        // The pattern has no capture groups, so groupCount() is 0 and the whole first match is
        // returned. The search runs over the full URL string, host included.
        if (m.find()) {
            return m.group(m.groupCount());
        }
        return null;
    }

    static String uuidFromAdvertDetailDeepLinkWithSchScheme(final Uri uri) {
        if (uri != null) {
            return uri.getQueryParameter(ADVERT_DETAIL_DEEP_LINK_UUID_KEY);
        }
        return null;
    }

    /**
     * @param activity from which the deep link is supposed to be launched,
     *                 can handle {@code null} activity
     * @return true if the specified {@code activity} was launched from a deep link.
     */
    public static boolean isLaunchedFromDeepLink(Activity activity) {

        // Only a VIEW intent carrying data counts. Qualifying launches are also reported to
        // AppsFlyer.
        boolean isLaunchedFromDeepLink = activity != null &&
                Intent.ACTION_VIEW.equals(activity.getIntent().getAction()) &&
                activity.getIntent().getData() != null;

        if(isLaunchedFromDeepLink) {
            trackPushNotification(activity);
        }
        return isLaunchedFromDeepLink;
    }

    public static boolean isLaunchedFromDeepLink(Intent activityIntent) {
        // Unlike the Activity overload, this one does not report to AppsFlyer and does not accept
        // a null intent.
        return activityIntent.getAction() != null &&
                activityIntent.getAction().equals(Intent.ACTION_VIEW) &&
                activityIntent.getData() != null;
    }

    private static void trackPushNotification(Activity activity) {
        AppsFlyerLib.getInstance().sendPushNotificationData(activity);
    }

    public static String parameterValueFromUri(Uri uri, String parameterName, String defValue) {

        String value = uri.getQueryParameter(parameterName);
        // An empty value is treated the same as a missing one.
        return StringUtils.isNullOrEmpty(value) ? defValue : value;
    }

    //Get the position of the path among the path segments, or -1 if missing.
    public static int pathPositionFromUri(Uri uri, String path) {
        List<String> pathSegments = uri.getPathSegments();
        int pathPosition = -1;
        for (int i = 0; i < pathSegments.size(); i++) {
            // Stops at the first match, so a repeated segment reports its earliest index.
            if (pathSegments.get(i) != null && pathSegments.get(i).equals(path)) {
                pathPosition = i;
                break;
            }
        }
        return pathPosition;
    }

    //Retrieve the path at the specific position
    public static String pathFromUri(Uri uri, int pathPosition) {
        String path = "";
        // A position out of range, including a negative one, yields "" instead of throwing.
        try {
            path = uri.getPathSegments().get(pathPosition);
        } catch (NullPointerException | IndexOutOfBoundsException ex) {
            //There is no path with that position
        }
        return path;
    }

    //Retrieve the paths following the position in the pathPosition parameter. The length parameter indicates how many paths to retrieve.
    public static String pathsFromUri(Uri uri, int pathPosition, int length) {

        // Reads the segments after pathPosition. For segments [a, b, c, d]: position 1 with length
        // 2 gives "c/d", and position 2 with length 2 gives "d/". A length of 0 or less gives "".
        StringBuilder pathsBuilder = new StringBuilder();
        for (int i = 1; i <= length; i++) {
            pathsBuilder.append(pathFromUri(uri, pathPosition + i));
            if (i < length) {
                pathsBuilder.append(PATHS_SEPARATOR);
            }
        }
        return pathsBuilder.toString();
    }

    public static boolean hasPath(Uri uri, String path) {
        for (String pathSegment : uri.getPathSegments()) {
            if (pathSegment.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public static DeepLinkType deepLinkTypeFromUri(Uri uri) {
        return isSimpleDeepLink(uri) ? DeepLinkType.SIMPLE : DeepLinkType.UNIVERSAL;
    }

    private static boolean isSimpleDeepLink(Uri uri) {
        String scheme = uri.getScheme();
        // This is a prefix test, so any scheme starting with "sch" counts as simple. A null scheme
        // counts as UNIVERSAL.
        return scheme != null && scheme.startsWith(SIMPLE_DEEPLINK_PREFIX);
    }
}
