/*
 * Dagger factory that hands out whatever RocketModule.provideApplication returns, asking the
 * module again on each get() and failing with a NullPointerException if it returns null.
 */
package com.oblera.android.rocket;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideApplicationFactory implements Factory<RocketApplication> {
  private final RocketModule module;

  public RocketModule_ProvideApplicationFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public RocketApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RocketApplication> create(RocketModule module) {
    return new RocketModule_ProvideApplicationFactory(module);
  }
}
