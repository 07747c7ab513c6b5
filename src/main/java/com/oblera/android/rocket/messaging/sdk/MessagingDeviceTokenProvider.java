/*
 * Adapts the host TokenProvider to the SDK's DeviceTokenProvider, passing valid tokens through
 * unchanged.
 */
package com.oblera.android.rocket.messaging.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oblera.android.rocket.messaging.TokenProvider;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;

import io.reactivex.Single;

import javax.inject.Inject;

public class MessagingDeviceTokenProvider implements DeviceTokenProvider {

  private static final String TOKEN_ERROR_MESSAGE = "TokenProvider returns null token.";

  private final TokenProvider provider;

  @Inject public MessagingDeviceTokenProvider(TokenProvider provider) {
    this.provider = provider;
  }

  @NonNull @Override public Single<String> provideDeviceToken() {
    return provider.getToken().map((token) -> {
      // TextUtils.isEmpty is true for both null and "", and the exception thrown inside map
      // reaches subscribers as the Single's error.
      if (TextUtils.isEmpty(token)) {
        throw new IllegalStateException(TOKEN_ERROR_MESSAGE);
      }
      return token;
    });
  }
}
