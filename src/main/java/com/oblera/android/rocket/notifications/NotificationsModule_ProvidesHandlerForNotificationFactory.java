/*
 * Dagger Factory for the handlerForNotification Handler. Each get() calls the module's provide
 * method, which makes a new main-looper Handler, and rejects a null result with a
 * NullPointerException.
 */
package com.oblera.android.rocket.notifications;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_ProvidesHandlerForNotificationFactory implements Factory<Handler> {
  private final NotificationsModule module;

  public NotificationsModule_ProvidesHandlerForNotificationFactory(NotificationsModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.providesHandlerForNotification(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(NotificationsModule module) {
    return new NotificationsModule_ProvidesHandlerForNotificationFactory(module);
  }
}
