/*
 * Supplies the device token by wrapping Knocker.getToken() in a Single. The token is read when
 * provideDeviceToken is called, not on subscription, and a null token makes Single.just throw.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.knocker.android.Knocker;

import io.reactivex.Single;

public class MessagingKnockerDeviceTokenProvider implements DeviceTokenProvider {

    @NonNull
    @Override
    public Single<String> provideDeviceToken() {
        return Single.just(Knocker.getToken());
    }
}
