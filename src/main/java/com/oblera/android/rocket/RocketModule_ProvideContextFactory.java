/*
 * Dagger factory returning RocketModule.provideContext on each get(); it keeps no instance of its
 * own, and a null result fails with a NullPointerException.
 */
package com.oblera.android.rocket;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideContextFactory implements Factory<Context> {
  private final RocketModule module;

  public RocketModule_ProvideContextFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(RocketModule module) {
    return new RocketModule_ProvideContextFactory(module);
  }
}
