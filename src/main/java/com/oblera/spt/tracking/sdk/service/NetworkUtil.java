package com.oblera.spt.tracking.sdk.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;

import com.oblera.pulse.tracker.internal.retrofit2.BaseOkHttpClient;

import java.io.Closeable;

import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        try {
            // A missing network-state permission raises SecurityException; that case counts as not
            // connected.
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // ignore
        }
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static boolean isConnectedOrRecentAndroidNoProbe(Context context) {
        // On O and higher this returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and higher, assume a connection is available.
            return true;
        }

        return isConnected(context);
    }

    public static boolean isConnectedOrRecentAndroid(Context context) {
        // The blocking HTTP probe only runs when the first check passes. It must not run on the
        // main thread.
        return isConnectedOrRecentAndroidNoProbe(context) && internetIsReachableAndSafe();
    }


    public static boolean internetIsReachableAndSafe() {
        return internetIsReachableAndSafe("http://127.0.0.1:8765/tracker/android-config.json");
    }

    /**
     * Probes the url with a DELETE request.
     *
     * @return true if the request got an http response with code 403 or 405,
     * false if it got any other response or failed.
     */
    public static boolean internetIsReachableAndSafe(String url) {
        // A DELETE request the server refuses (403 or 405) shows that the host answered.
        Request r = new Request.Builder().delete().url(url).build();
        Response rs = null;
        try {
            rs = BaseOkHttpClient.get().newCall(r).execute();
            // Any other code, including 200, counts as unreachable.
            return rs != null && (rs.code() == 403 || rs.code() == 405);

        } catch (Exception ex) {

            // Any failure means the url is not considered reachable.
            return false;

        } finally {
            // Runs on every path, including the early return, so the response is always released.
            closeSilently(rs);
        }
    }


    private static void closeSilently(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Close failures are swallowed because the result has already been decided.
            closeable.close();
        } catch (Exception ignored) {
        }
    }

}
