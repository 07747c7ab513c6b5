/*
 * Builds identifying strings for the running app from the package manager. It produces a display
 * label, the version code as text, and colon-joined combinations of package name, version and
 * URL-encoded label. A failed lookup is logged and replaced by "noname" or "-1" rather than
 * thrown. getQualifiedAppName adds a fixed prefix to the same combination and caches the first
 * result for the rest of the process.
 */
package com.oblera.spt.tracking.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

import java.net.URLEncoder;

public class ApplicationInfoHelper {
    /**
     * Filled on the first getQualifiedAppName call and never cleared, so later calls return that
     * first string even if the label or version changes.
     */
    private static String fullyQualifiedAppName;

    @NonNull
    public static String getAppName(Context context) {
        PackageManager pManager = context.getPackageManager();
        try {
            // Looks up the app's own package; a NameNotFoundException skips to the "noname"
            // fallback below.
            ApplicationInfo applicationInfo = pManager.getApplicationInfo(
                    context.getApplicationInfo().packageName, 0);

            final String name;
            if (applicationInfo != null) {
                name = String.valueOf(pManager.getApplicationLabel(applicationInfo));
            } else {
                name = "noname";
            }
            return name;
        } catch (PackageManager.NameNotFoundException e) {
            SPTLogContainer.logger.d(com.oblera.shared.events.util.ApplicationInfo.TAG, "Found no name for package..");
            return "noname";
        }
    }

    public static String getAppVersion(Context context) {
        String packageName = context.getPackageName();
        String version;
        try {
            // The integer build number becomes text, e.g. 42 gives "42"; if the package is not
            // found the result is "-1".
            version = String.valueOf(context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            SPTLogContainer.logger.d(com.oblera.shared.events.util.ApplicationInfo.TAG,
                                     "Failed to extract version " + e.getMessage());
            version = String.valueOf(-1);
        }
        return version;
    }



    public static String getAppIdVersionName(Context context) {
        String packageName = context.getPackageName();
        // Encoding turns spaces into '+' and a colon in the label into "%3A", so the label cannot
        // add extra ':' separators to the result.
        String appname = URLEncoder.encode(getAppName(context));
        // For package com.example, version 42 and label "My App" this gives
        // "com.example:42:My+App".
        return packageName + ":" + getAppVersion(context) + ":" + appname;
    }


    /**
     * @see ApplicationInfoHelper#getAppIdVersionName
     * @param context Application context
     * @return a SDRN uri
     */
    @Deprecated
    public static String getQualifiedAppName(Context context) {
        if (fullyQualifiedAppName == null) {
            fullyQualifiedAppName = parseFullyQualifiedAppName(context);
        }
        return fullyQualifiedAppName;
    }

    private static String parseFullyQualifiedAppName(Context context) {
        String packageName = context.getPackageName();
        String appname = URLEncoder.encode(getAppName(context));
        // The same app gives "sdrn:oblera:client:com.example:42:My+App".
        return "sdrn:oblera:client:" + packageName + ":" +
                getAppVersion(context) + ":" + appname;
    }
}
