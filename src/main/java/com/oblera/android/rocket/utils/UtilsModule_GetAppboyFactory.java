/*
 * Dagger factory that yields the Appboy instance. It asks the application provider for
 * RocketApplication on each get(), passes it to UtilsModule.getAppboy, and rejects a null result,
 * because the provider method is not marked @Nullable.
 */
package com.oblera.android.rocket.utils;

import com.appboy.Appboy;
import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetAppboyFactory implements Factory<Appboy> {
  private final UtilsModule module;
  private final Provider<RocketApplication> applicationProvider;

  public UtilsModule_GetAppboyFactory(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Appboy get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getAppboy(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Appboy> create(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    return new UtilsModule_GetAppboyFactory(module, applicationProvider);
  }
}
