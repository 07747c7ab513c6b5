package com.oblera.domain.messaging.repositories.source.push;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceDTO {

    @SerializedName("registered")
    private final boolean registered;

    public RegisterDeviceDTO(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return registered;
    }
}
