/*
 * Exposes the Boolean from LocationModule.providesIsLocationEnabled for injection, either on
 * demand through get or directly through the static proxy.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvidesIsLocationEnabledFactory implements Factory<Boolean> {
  private final LocationModule module;

  public LocationModule_ProvidesIsLocationEnabledFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {  
    // Asks the module again on every call, so nothing is cached. A null result makes checkNotNull
    // throw with this message.
    return Preconditions.checkNotNull(
        module.providesIsLocationEnabled(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(LocationModule module) {  
    return new LocationModule_ProvidesIsLocationEnabledFactory(module);
  }

  public static boolean proxyProvidesIsLocationEnabled(LocationModule instance) {
    return instance.providesIsLocationEnabled();
  }
}
