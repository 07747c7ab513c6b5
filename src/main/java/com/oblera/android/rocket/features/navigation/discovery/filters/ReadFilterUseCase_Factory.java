/*
 * Supplies ReadFilterUseCase instances to Dagger, building each one from the FiltersAgent that the
 * held provider returns at the moment get() is called.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadFilterUseCase_Factory implements Factory<ReadFilterUseCase> {
  private final Provider<FiltersAgent> filtersAgentProvider;

  public ReadFilterUseCase_Factory(Provider<FiltersAgent> filtersAgentProvider) {
    this.filtersAgentProvider = filtersAgentProvider;
  }

  @Override
  public ReadFilterUseCase get() {
    // Builds a new use case on every call; whether successive instances share one FiltersAgent
    // depends on how the provider is scoped.
    return new ReadFilterUseCase(filtersAgentProvider.get());
  }

  public static Factory<ReadFilterUseCase> create(Provider<FiltersAgent> filtersAgentProvider) {
    return new ReadFilterUseCase_Factory(filtersAgentProvider);
  }
}
