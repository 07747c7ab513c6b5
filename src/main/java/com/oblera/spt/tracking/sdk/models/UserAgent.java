/*
 * Builds the SDK's user-agent string from the SDK version, device build data and the app name. The
 * one-argument constructor keeps the field defaults read from Build, while the full constructor
 * replaces every value.
 */
package com.oblera.spt.tracking.sdk.models;

import android.os.Build;

public class UserAgent {
    private String versionName = "5.2.5";
    private int versionCode = 5020599;
    private String manufacturer = asciiOrDefault(Build.MANUFACTURER, "NonAsciiManufacturer");
    private String model = asciiOrDefault(Build.MODEL, "NonAsciiModel");
    private String hardware = asciiOrDefault(Build.HARDWARE, "NonAsciiHardware");
    private int sdkInt = Build.VERSION.SDK_INT;
    private String appName;

    public UserAgent(String versionName, int versionCode, String manufacturer, String model, String hardware, int sdkInt, String appName) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.manufacturer = manufacturer;
        this.model = model;
        this.hardware = hardware;
        this.sdkInt = sdkInt;
        this.appName = appName;
    }

    public UserAgent(String appName) {
        this.appName = appName;
    }

    /**
     * Returns s when it holds only ASCII characters and d otherwise; the \A and \z anchors make
     * the whole string match. For example, "Pixel" is kept, while a name containing "é" becomes d.
     * A null s is returned as null, which toString then prints as "null".
     */
    static String asciiOrDefault(String s, String d) {
        if(s == null) {
            return s;
        } else return s.matches("\\A\\p{ASCII}*\\z") ? s : d;
    }

    @Override
    public String toString() {
        return "Android SPT Tracker "+ versionName + " "+ versionCode + " - " + appName + " (" + manufacturer + "," + model + ","+ hardware + "," + sdkInt + ")";
    }
}
