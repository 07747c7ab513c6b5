/*
 * Dagger Factory that supplies HoustonValues by calling HoustonModule.provideHoustonAgent with the
 * SDK from its provider. Each get resolves the SDK provider again.
 */
package com.oblera.android.rocket.houston;

import com.oblera.android.houstonsdk.HoustonSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoustonModule_ProvideHoustonAgentFactory implements Factory<HoustonValues> {
  private final HoustonModule module;

  private final Provider<HoustonSDK> houstonSDKProvider;

  public HoustonModule_ProvideHoustonAgentFactory(
      HoustonModule module, Provider<HoustonSDK> houstonSDKProvider) {
    this.module = module;
    this.houstonSDKProvider = houstonSDKProvider;
  }

  @Override
  public HoustonValues get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        module.provideHoustonAgent(houstonSDKProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HoustonValues> create(
      HoustonModule module, Provider<HoustonSDK> houstonSDKProvider) {
    return new HoustonModule_ProvideHoustonAgentFactory(module, houstonSDKProvider);
  }
}
