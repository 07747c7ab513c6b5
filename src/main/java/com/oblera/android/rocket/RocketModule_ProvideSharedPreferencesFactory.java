/*
 * Dagger factory that returns RocketModule.provideSharedPreferences on each get(), calling the
 * module anew every time and turning a null result into a NullPointerException with the given
 * message.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final RocketModule module;

  public RocketModule_ProvideSharedPreferencesFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(RocketModule module) {
    return new RocketModule_ProvideSharedPreferencesFactory(module);
  }
}
