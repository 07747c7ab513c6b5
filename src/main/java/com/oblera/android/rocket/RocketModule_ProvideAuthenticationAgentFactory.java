/*
 * Supplies AuthenticationAgent by passing a login Manager and shared preferences to
 * RocketModule.provideAuthenticationAgent. Both values are taken from their providers when get()
 * runs, not at construction. Nothing is cached here, so repeated get() calls invoke the module
 * method again.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.login.Manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RocketModule_ProvideAuthenticationAgentFactory
    implements Factory<AuthenticationAgent> {
  private final RocketModule module;

  private final Provider<Manager> managerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RocketModule_ProvideAuthenticationAgentFactory(RocketModule module,
      Provider<Manager> managerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthenticationAgent get() {
    // The Manager provider is resolved before the preferences provider. A null agent from the
    // module triggers NullPointerException with the non-@Nullable message.
    return Preconditions.checkNotNull(
        module.provideAuthenticationAgent(managerProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationAgent> create(RocketModule module,
      Provider<Manager> managerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RocketModule_ProvideAuthenticationAgentFactory(module, managerProvider, sharedPreferencesProvider);
  }
}
