package com.oblera.domain.messaging.repositories.source.push;

import com.google.gson.annotations.SerializedName;

public class UnregisterDeviceDTO {

    @SerializedName("unregistered")
    private final boolean unregistered;

    public UnregisterDeviceDTO(boolean unregistered) {
        this.unregistered = unregistered;
    }

    public boolean isUnregistered() {
        return unregistered;
    }
}
