/*
 * Builds the UserAuthProvider binding from MessagingModule, which needs an AuthenticationAgent:
 * the agent provider is stored at construction and queried on each get(), and its result is handed
 * to the module method.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.messaging.UserAuthProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvideUserAuthProviderFactory
    implements Factory<UserAuthProvider> {
  private final MessagingModule module;

  /**
   * Resolved only inside get(), so no agent is looked up until a UserAuthProvider is requested.
   */
  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public MessagingModule_ProvideUserAuthProviderFactory(
      MessagingModule module, Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.module = module;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  @Override
  public UserAuthProvider get() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserAuthProvider(authenticationAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAuthProvider> create(
      MessagingModule module, Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new MessagingModule_ProvideUserAuthProviderFactory(module, authenticationAgentProvider);
  }
}
