/*
 * Supplies the support-library LocalBroadcastManager through
 * RocketModule.provideLocalBroadcastManager, which takes no injected arguments here. Each get()
 * delegates again, and a null result is rejected with NullPointerException.
 */
package com.oblera.android.rocket;

import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideLocalBroadcastManagerFactory
    implements Factory<LocalBroadcastManager> {
  private final RocketModule module;

  public RocketModule_ProvideLocalBroadcastManagerFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcastManager get() {
    return Preconditions.checkNotNull(
        module.provideLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<LocalBroadcastManager> create(RocketModule module) {
    return new RocketModule_ProvideLocalBroadcastManagerFactory(module);
  }
}
