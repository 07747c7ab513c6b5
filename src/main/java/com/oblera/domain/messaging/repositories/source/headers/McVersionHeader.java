/*
 * Builds the version header value once, in the constructor, from three name/value pairs joined by
 * spaces. For versionName "3.1" it is "platform-type/PL002 app-version/3.1 sdk-version/" followed
 * by the fixed SDK version literal.
 */
package com.oblera.domain.messaging.repositories.source.headers;

public class McVersionHeader implements VersionHeader {

    public static final String DEVICE_PLATFORM = "platform-type";

    public static final String SDK_VERSION = "sdk-version";
    public static final String APP_VERSION = "app-version";
    public static final String ANDROID = "PL002";

    private String versionHeader;

    public McVersionHeader(String versionName){
        versionHeader = DEVICE_PLATFORM + "/" + ANDROID + " " +
                APP_VERSION + "/" + versionName + " " +
                SDK_VERSION + "/" + "6.0.15";
    }

    public String getVersionHeaderValue() {
        return versionHeader;
    }
}
