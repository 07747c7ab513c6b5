/*
 * Dagger factory that yields the AppsFlyerLib instance from UtilsModule.getAppsFlyerLib. It throws
 * instead of returning null, because the provider method is not marked @Nullable.
 */
package com.oblera.android.rocket.utils;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_GetAppsFlyerLibFactory implements Factory<AppsFlyerLib> {
  private final UtilsModule module;

  public UtilsModule_GetAppsFlyerLibFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public AppsFlyerLib get() {
    return Preconditions.checkNotNull(
        module.getAppsFlyerLib(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppsFlyerLib> create(UtilsModule module) {
    return new UtilsModule_GetAppsFlyerLibFactory(module);
  }
}
