package com.oblera.spt.tracking.sdk.models;

import android.support.annotation.Nullable;

/**
 * Source of the device location attached to events.
 */
public interface LocationProvider {
    @Nullable
    SDKLocation getLocation();
}
