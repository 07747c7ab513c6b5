/*
 * Dagger factory returning RocketModule.provideGson on every get(); the factory keeps no instance
 * itself, and a null result fails through Preconditions.checkNotNull.
 */
package com.oblera.android.rocket;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideGsonFactory implements Factory<Gson> {
  private final RocketModule module;

  public RocketModule_ProvideGsonFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RocketModule module) {
    return new RocketModule_ProvideGsonFactory(module);
  }
}
