/*
 * Builds ReportUserDataSource for the injection graph: each get() takes an ApolloClient from the
 * provider and constructs a new data source, caching nothing, while create wraps a provider in a
 * factory.
 */
package com.oblera.android.rocket.report.user;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUserDataSource_Factory implements Factory<ReportUserDataSource> {
  private final Provider<ApolloClient> clientProvider;

  public ReportUserDataSource_Factory(Provider<ApolloClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ReportUserDataSource get() {
    return new ReportUserDataSource(clientProvider.get());
  }

  public static Factory<ReportUserDataSource> create(Provider<ApolloClient> clientProvider) {
    return new ReportUserDataSource_Factory(clientProvider);
  }
}
