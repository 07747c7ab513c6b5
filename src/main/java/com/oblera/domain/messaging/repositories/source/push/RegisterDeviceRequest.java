/*
 * Holds the user id, device type and device token sent when registering a device. Gson writes
 * deviceToken and deviceType under the JSON keys shown. The transient userId is left out of the
 * JSON body and can only be read back through getUserId.
 */
package com.oblera.domain.messaging.repositories.source.push;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Class containing necessary information to register a device.
 */
public class RegisterDeviceRequest {

    @Nullable
    @SerializedName("deviceToken")
    private final String deviceToken;

    @Nullable
    @SerializedName("deviceType")
    private final String deviceType;

    @Nullable
    private final transient String userId;

    /**
     * The arguments come in the order userId, deviceType, deviceToken, which is not the field
     * declaration order.
     */
    public RegisterDeviceRequest(@Nullable String userId, @Nullable String deviceType,
                                 @Nullable String deviceToken) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    /**
     * Forwards its arguments unchanged to the constructor, and any of them may be null.
     */
    public static RegisterDeviceRequest create(@Nullable String userId,
                                               @Nullable String deviceType,
                                               @Nullable String deviceToken) {
        return new RegisterDeviceRequest(userId, deviceType, deviceToken);
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getDeviceType() {
        return deviceType;
    }

    @Nullable
    public String getDeviceToken() {
        return deviceToken;
    }
}
