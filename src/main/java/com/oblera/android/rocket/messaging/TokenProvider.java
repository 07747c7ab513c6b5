package com.oblera.android.rocket.messaging;

import io.reactivex.Single;

/**
 * Defines the api for returning the token of a push notification.
 * <p>
 * You should provide the push notification asynchronous
 * <pre>
 * {@code
 * public class ExampleTokenProvider implements TokenProvider {
 *
 *   &#064;Override
 *   public Single<String> getToken() {
 *     String token = "return from api";
 *     return Single.just(token);
 *   }
 * }
 * }
 * </pre>
 */
public interface TokenProvider {

  /**
   * Gets the push notification token asynchronous.
   */
  Single<String> getToken();
}
