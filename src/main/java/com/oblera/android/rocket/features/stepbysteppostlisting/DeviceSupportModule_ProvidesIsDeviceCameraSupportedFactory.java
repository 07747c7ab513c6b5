/*
 * Supplies the named camera-support flag by calling the module's provides method with a
 * HoustonValues taken from its provider. Nothing is cached: each get reads HoustonValues again, so
 * a changed value there is seen by the next request.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceSupportModule_ProvidesIsDeviceCameraSupportedFactory
    implements Factory<Boolean> {
  private final DeviceSupportModule module;

  private final Provider<HoustonValues> houstonValuesProvider;

  public DeviceSupportModule_ProvidesIsDeviceCameraSupportedFactory(
      DeviceSupportModule module, Provider<HoustonValues> houstonValuesProvider) {
    this.module = module;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.providesIsDeviceCameraSupported(houstonValuesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it keeps the module and provider without
   * resolving them.
   */
  public static Factory<Boolean> create(
      DeviceSupportModule module, Provider<HoustonValues> houstonValuesProvider) {
    return new DeviceSupportModule_ProvidesIsDeviceCameraSupportedFactory(
        module, houstonValuesProvider);
  }
}
