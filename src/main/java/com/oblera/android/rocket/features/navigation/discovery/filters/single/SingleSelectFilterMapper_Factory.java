/*
 * Creates SingleSelectFilterMapper instances. get() builds one from the provider's current
 * StringsAgent, and create wraps a provider in a factory. newSingleSelectFilterMapper calls the
 * package-private constructor directly for callers that already hold an agent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleSelectFilterMapper_Factory
    implements Factory<SingleSelectFilterMapper> {
  private final Provider<StringsAgent> stringsAgentProvider;

  public SingleSelectFilterMapper_Factory(Provider<StringsAgent> stringsAgentProvider) {
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public SingleSelectFilterMapper get() {
    // Returns a new mapper on each call.
    return new SingleSelectFilterMapper(stringsAgentProvider.get());
  }

  public static Factory<SingleSelectFilterMapper> create(
      Provider<StringsAgent> stringsAgentProvider) {
    return new SingleSelectFilterMapper_Factory(stringsAgentProvider);
  }

  /** Proxies {@link SingleSelectFilterMapper#SingleSelectFilterMapper} . */
  public static SingleSelectFilterMapper newSingleSelectFilterMapper(
      StringsAgent stringsAgent) {
    return new SingleSelectFilterMapper(stringsAgent);
  }
}
