package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DisplayIntegrationAuth {

    @NonNull
    public abstract String getUserId();

    @NonNull
    public abstract String getAuthToken();
}
