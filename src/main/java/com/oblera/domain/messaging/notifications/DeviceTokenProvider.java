/*
 * Supplies the device token as an RxJava Single that emits one string or an error.
 */
package com.oblera.domain.messaging.notifications;

import android.support.annotation.NonNull;

import io.reactivex.Single;

public interface DeviceTokenProvider {
    @SuppressWarnings("unused")
    @NonNull Single<String> provideDeviceToken();
}
