/*
 * Hands the SDK one fixed session, emitted synchronously through an Observable or a Single. It
 * also keeps the environment in two static fields shared across the process. The constructor
 * stores a default and setEnvironment stores an explicit value; getEnvironment returns the
 * explicit value, falling back to the default.
 */
package com.oblera.android.rocket.messaging.sdk;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.messaging.sdk.configuration.Environment;
import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessagingSessionProvider implements SessionProvider {

  private final SessionMessaging session;
  private static Environment defaultEnvironment;
  private static Environment environment;

  @Inject public MessagingSessionProvider(MessagingSession session, Environment defaultEnvironment) {
    this.session = session;
    MessagingSessionProvider.defaultEnvironment = defaultEnvironment;
  }

  public static synchronized Environment getEnvironment() {
    // The fallback is written into environment, so later constructor calls that change
    // defaultEnvironment no longer affect what getEnvironment returns.
    if (environment == null) {
      environment = defaultEnvironment;
    }
    return environment;
  }

  public static synchronized void setEnvironment(Environment currentEnvironment) {
    environment = currentEnvironment;
  }

  @NonNull @Override public Observable<SessionMessaging> getSession() {
    // Every subscriber receives the same session instance given to the constructor.
    return Observable.just(session);
  }

  @NonNull @Override public Single<SessionMessaging> getSingleSession() {
    return Single.just(session);
  }
}
