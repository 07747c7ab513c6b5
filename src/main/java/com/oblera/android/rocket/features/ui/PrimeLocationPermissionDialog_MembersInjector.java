/*
 * Sets PrimeLocationPermissionDialog's analyticUtils field from a Provider, calling get on it for
 * each injection. create is a static factory equivalent to the constructor, and
 * injectAnalyticUtils sets the same field on a given instance.
 */
package com.oblera.android.rocket.features.ui;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeLocationPermissionDialog_MembersInjector implements MembersInjector<PrimeLocationPermissionDialog> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public PrimeLocationPermissionDialog_MembersInjector(Provider<AnalyticUtils> analyticUtilsProvider) {  
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<PrimeLocationPermissionDialog> create(Provider<AnalyticUtils> analyticUtilsProvider) {  
      return new PrimeLocationPermissionDialog_MembersInjector(analyticUtilsProvider);
  }

  @Override
  public void injectMembers(PrimeLocationPermissionDialog instance) {  
    // Null instances are rejected with NullPointerException; the static injectAnalyticUtils below
    // does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectAnalyticUtils(PrimeLocationPermissionDialog instance, Provider<AnalyticUtils> analyticUtilsProvider) {  
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
