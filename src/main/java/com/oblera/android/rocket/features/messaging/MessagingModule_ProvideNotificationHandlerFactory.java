/*
 * Supplies MessagingModule's NotificationHandler to the dependency graph: each get() asks the
 * module again for a result and rejects a null one.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.domain.messaging.ui.notification.NotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagingModule_ProvideNotificationHandlerFactory
    implements Factory<NotificationHandler> {
  private final MessagingModule module;

  public MessagingModule_ProvideNotificationHandlerFactory(MessagingModule module) {
    this.module = module;
  }

  @Override
  public NotificationHandler get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideNotificationHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHandler> create(MessagingModule module) {
    return new MessagingModule_ProvideNotificationHandlerFactory(module);
  }
}
