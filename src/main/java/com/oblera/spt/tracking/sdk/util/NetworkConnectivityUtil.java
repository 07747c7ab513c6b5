/*
 * Reports the device's connected networks as a NetworkConnectivity value. getNetworkConnectivity
 * asks getNetworkInfos for the platform's NetworkInfo entries in the CONNECTED state.
 * getNetworkInfos gets the ConnectivityManager only after checking the ACCESS_NETWORK_STATE
 * permission. Each entry is then mapped by getNetworkDescription to a type and state pair, and
 * entries with unmapped types are dropped. A missing permission, any thrown error, or finding no
 * mappable network all give null instead of a value.
 */
package com.oblera.spt.tracking.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.oblera.shared.events.schema.objects.NetworkConnectivity;

import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Util class to get the {@link NetworkConnectivity} of the current device.
 */
public class NetworkConnectivityUtil {

    /**
     * Get the {@link NetworkConnectivity} of the current device.
     * @param context the Android context
     * @return the {@link NetworkConnectivity} of this device
     */
    @Nullable
    public static NetworkConnectivity getNetworkConnectivity(Context context) {
        // Stays null when an exception is caught or when no description was collected.
        NetworkConnectivity connectivity = null;
        try {
            Set<NetworkInfo> networkInfos = getNetworkInfos(context);
            Set<NetworkConnectivity.NetworkDescription> descriptions = new HashSet<>();
            for (NetworkInfo networkInfo : networkInfos) {
                NetworkConnectivity.NetworkDescription networkDescription = getNetworkDescription(networkInfo);
                if (networkDescription == null) {
                    continue;
                }
                descriptions.add(networkDescription);
            }
            // An empty set yields null rather than a NetworkConnectivity with an empty list.
            if (descriptions.size() > 0) {
                // Copies the set into a mutable ArrayList; the element order follows HashSet
                // iteration and is not fixed.
                ArrayList<NetworkConnectivity.NetworkDescription> list =
                        new ArrayList<>(Arrays.asList(descriptions.toArray(new NetworkConnectivity.NetworkDescription[descriptions.size()])));
                connectivity = new NetworkConnectivity(list);
            }
        } catch (Throwable ignored) {
            // ignored
        }
        return connectivity;
    }

    @NonNull
    private static Set<NetworkInfo> getNetworkInfos(Context context) throws Exception {
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            // Without a ConnectivityManager the set is empty, so the caller returns null.
            return Collections.emptySet();
        }
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        Set<NetworkInfo> foundNetworkInfos = new HashSet<>();
        for (NetworkInfo info : networkInfos) {
            // Only CONNECTED entries pass, so every entry reaching getNetworkDescription from this
            // path ends up with state CONNECTED there.
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                foundNetworkInfos.add(info);
            }
        }
        return foundNetworkInfos;
    }

    @Nullable
    private static ConnectivityManager getConnectivityManager(Context context) throws Exception {
        // The permission is checked before touching the system service; a missing grant throws
        // here and getNetworkConnectivity turns that into null.
        if (!(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED)) {
            throw new AccessControlException("Permission not granted: android.permission.ACCESS_NETWORK_STATE");
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager;
    }

    @Nullable
    private static NetworkConnectivity.NetworkDescription getNetworkDescription(NetworkInfo networkInfo) {
        NetworkConnectivity.NetworkType type;
        // All five mobile subtypes collapse into MOBILE; any type not listed sets type to null,
        // and the caller then skips that entry.
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                type = NetworkConnectivity.NetworkType.MOBILE;
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = NetworkConnectivity.NetworkType.WIFI;
                break;
            case ConnectivityManager.TYPE_WIMAX:
                type = NetworkConnectivity.NetworkType.WIMAX;
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                type = NetworkConnectivity.NetworkType.BLUETOOTH;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetworkConnectivity.NetworkType.ETHERNET;
                break;
                // VPN network type
            case 17:
                type = NetworkConnectivity.NetworkType.VPN;
                break;
            default:
                type = null;
                break;
        }
        if (type == null) {
            return null;
        }
        // BOUND is the fallback for any state not matched below, such as SUSPENDED or UNKNOWN.
        NetworkConnectivity.NetworkState state = NetworkConnectivity.NetworkState.BOUND;

        switch (networkInfo.getState()) {
            case CONNECTED:
            // A network still connecting is already reported as CONNECTED.
            case CONNECTING:
                state = NetworkConnectivity.NetworkState.CONNECTED;
                break;
            case DISCONNECTED:
            // Disconnected or disconnecting networks are reported as AVAILABLE, not dropped.
            case DISCONNECTING:
                state = NetworkConnectivity.NetworkState.AVAILABLE;
                break;
            default:
                // keep as bound
                break;
        }
        NetworkConnectivity.NetworkDescription description =
                new NetworkConnectivity.NetworkDescription(type, state);
        return description;
    }
}
