/*
 * Builds a ReportLibrary on demand. It hands the ApolloClient from its provider to
 * ReportLibraryModule.provideReportLibrary and rejects a null result.
 */
package com.oblera.android.rocket;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.report.ReportLibrary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportLibraryModule_ProvideReportLibraryFactory
    implements Factory<ReportLibrary> {
  private final ReportLibraryModule module;

  private final Provider<ApolloClient> reportClientProvider;

  public ReportLibraryModule_ProvideReportLibraryFactory(
      ReportLibraryModule module, Provider<ApolloClient> reportClientProvider) {
    this.module = module;
    this.reportClientProvider = reportClientProvider;
  }

  /**
   * Each call fetches a client from the provider and calls the module again, and nothing is cached
   * here. A null return throws NullPointerException with the message below.
   */
  @Override
  public ReportLibrary get() {
    return Preconditions.checkNotNull(
        module.provideReportLibrary(reportClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportLibrary> create(
      ReportLibraryModule module, Provider<ApolloClient> reportClientProvider) {
    return new ReportLibraryModule_ProvideReportLibraryFactory(module, reportClientProvider);
  }

  /** Proxies {@link ReportLibraryModule#provideReportLibrary(ApolloClient)}. */
  public static ReportLibrary proxyProvideReportLibrary(
      ReportLibraryModule instance, ApolloClient reportClient) {
    // Calls the module directly with a client the caller supplies, without the null check that
    // get() applies.
    return instance.provideReportLibrary(reportClient);
  }
}
