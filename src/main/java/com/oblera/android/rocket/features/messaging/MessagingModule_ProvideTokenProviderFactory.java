/*
 * Exposes MessagingModule.provideTokenProvider as a Factory, with create() as a static shortcut
 * for the constructor; the module object is kept, and its method runs again on every get().
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.messaging.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagingModule_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  private final MessagingModule module;

  public MessagingModule_ProvideTokenProviderFactory(MessagingModule module) {
    this.module = module;
  }

  @Override
  public TokenProvider get() {
    // A null result fails here, with this message.
    return Preconditions.checkNotNull(
        module.provideTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenProvider> create(MessagingModule module) {
    return new MessagingModule_ProvideTokenProviderFactory(module);
  }
}
