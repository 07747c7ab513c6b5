/*
 * Hands out the login Manager by calling RocketModule.provideIdentityManager with no arguments on
 * each get(). A null result throws NullPointerException rather than being returned.
 */
package com.oblera.android.rocket;

import com.oblera.login.Manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideIdentityManagerFactory implements Factory<Manager> {
  private final RocketModule module;

  public RocketModule_ProvideIdentityManagerFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public Manager get() {
    return Preconditions.checkNotNull(
        module.provideIdentityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as constructing the factory directly.
   */
  public static Factory<Manager> create(RocketModule module) {
    return new RocketModule_ProvideIdentityManagerFactory(module);
  }
}
