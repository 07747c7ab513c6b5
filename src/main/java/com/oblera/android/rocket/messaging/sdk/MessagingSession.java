/*
 * Session backed by the host's UserAuthProvider: getId asks it for the user id on every call, and
 * getToken always returns null.
 */
package com.oblera.android.rocket.messaging.sdk;

import com.oblera.android.rocket.messaging.UserAuthProvider;
import com.oblera.domain.messaging.base.session.SessionMessaging;

public class MessagingSession implements SessionMessaging {

  private final UserAuthProvider userAuthProvider;

  public MessagingSession(UserAuthProvider userAuthProvider) {
    this.userAuthProvider = userAuthProvider;
  }

  @Override public String getId() {
    return userAuthProvider.getUserId();
  }

  @Override public String getToken() {
    return null;
  }
}
