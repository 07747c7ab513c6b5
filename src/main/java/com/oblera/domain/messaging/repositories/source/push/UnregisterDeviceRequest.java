/*
 * Carries the user id, device type and device token used to unregister a device, and gives the
 * request value equality over all three fields. userId is transient, so field-based serializers
 * such as Java serialization skip it. It still takes part in equals and hashCode, so two requests
 * that serialize alike can still be unequal.
 */
package com.oblera.domain.messaging.repositories.source.push;

import android.support.annotation.Nullable;

/**
 * Class containing necessary information to unregister a device.
 */
public class UnregisterDeviceRequest {

    @Nullable
    private final String deviceToken;

    @Nullable
    private final String deviceType;

    @Nullable
    private final transient String userId;

    public UnregisterDeviceRequest(@Nullable String userId, @Nullable String deviceType,
                                   @Nullable String deviceToken) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    public static UnregisterDeviceRequest create(@Nullable String userId,
                                                 @Nullable String deviceType,
                                                 @Nullable String deviceToken) {
        return new UnregisterDeviceRequest(userId, deviceType, deviceToken);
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

    /**
     * Two requests are equal only when they have the same runtime class and each field is either
     * equal on both sides or null on both sides. For example, ("u", null, "t") equals ("u", null,
     * "t") but not ("u", "x", "t").
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnregisterDeviceRequest that = (UnregisterDeviceRequest) o;

        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (deviceType != null ? !deviceType.equals(that.deviceType) : that.deviceType != null) {
            return false;
        }
        return !(deviceToken != null ? !deviceToken.equals(that.deviceToken)
                : that.deviceToken != null);
    }

    /**
     * Mixes the field hashes in the same order that equals checks them, with 31 as the multiplier
     * and 0 for a null field. All-null fields therefore give 0, and equal requests always give
     * equal hashes.
     */
    @Override public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (deviceToken != null ? deviceToken.hashCode() : 0);
        return result;
    }
}
