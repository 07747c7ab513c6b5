/*
 * Lets Dagger create SaveFilterUseCase on demand, resolving its FiltersAgent through the provider
 * each time get() runs.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveFilterUseCase_Factory implements Factory<SaveFilterUseCase> {
  private final Provider<FiltersAgent> filtersAgentProvider;

  public SaveFilterUseCase_Factory(Provider<FiltersAgent> filtersAgentProvider) {
    this.filtersAgentProvider = filtersAgentProvider;
  }

  @Override
  public SaveFilterUseCase get() {
    return new SaveFilterUseCase(filtersAgentProvider.get());
  }

  /**
   * Only stores the provider, so nothing is resolved until get() is called.
   */
  public static Factory<SaveFilterUseCase> create(Provider<FiltersAgent> filtersAgentProvider) {
    return new SaveFilterUseCase_Factory(filtersAgentProvider);
  }
}
