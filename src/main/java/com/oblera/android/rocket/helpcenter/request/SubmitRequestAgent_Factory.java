/*
 * Creates a SubmitRequestAgent around an ApolloClient read from the provider each time get runs.
 * create and the constructor are interchangeable ways to wrap that provider.
 */
package com.oblera.android.rocket.helpcenter.request;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitRequestAgent_Factory implements Factory<SubmitRequestAgent> {
  private final Provider<ApolloClient> apolloClientProvider;

  public SubmitRequestAgent_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public SubmitRequestAgent get() {
    return new SubmitRequestAgent(apolloClientProvider.get());
  }

  public static Factory<SubmitRequestAgent> create(Provider<ApolloClient> apolloClientProvider) {
    return new SubmitRequestAgent_Factory(apolloClientProvider);
  }
}
