/*
 * Supplies MultiSelectFilterMapper instances for injection: get() builds a new mapper from the
 * provider's current StringsAgent on every call, and the static helpers either wrap a provider or
 * build directly from an agent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelectFilterMapper_Factory implements Factory<MultiSelectFilterMapper> {
  private final Provider<StringsAgent> stringsAgentProvider;

  public MultiSelectFilterMapper_Factory(Provider<StringsAgent> stringsAgentProvider) {
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public MultiSelectFilterMapper get() {
    // Each call asks the provider again, so whether the agent is shared depends on how that
    // provider is scoped.
    return new MultiSelectFilterMapper(stringsAgentProvider.get());
  }

  public static Factory<MultiSelectFilterMapper> create(
      Provider<StringsAgent> stringsAgentProvider) {
    return new MultiSelectFilterMapper_Factory(stringsAgentProvider);
  }

  public static MultiSelectFilterMapper newMultiSelectFilterMapper(StringsAgent stringsAgent) {
    return new MultiSelectFilterMapper(stringsAgent);
  }
}
