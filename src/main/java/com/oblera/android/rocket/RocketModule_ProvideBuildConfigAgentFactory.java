/*
 * Wraps RocketModule.provideBuildConfigAgent as a Factory that needs nothing but the module. get()
 * calls the module method each time and rejects a null result with NullPointerException.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.utils.BuildConfigAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideBuildConfigAgentFactory
    implements Factory<BuildConfigAgent> {
  private final RocketModule module;

  public RocketModule_ProvideBuildConfigAgentFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public BuildConfigAgent get() {
    return Preconditions.checkNotNull(
        module.provideBuildConfigAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with identical behaviour.
   */
  public static Factory<BuildConfigAgent> create(RocketModule module) {
    return new RocketModule_ProvideBuildConfigAgentFactory(module);
  }
}
