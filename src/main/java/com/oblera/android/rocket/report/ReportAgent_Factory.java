/*
 * Dagger factory for ReportAgent. It holds one provider per constructor argument and asks each one
 * for a value on every get call, passing the values in constructor order.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportAgent_Factory implements Factory<ReportAgent> {
  private final Provider<ReportDataSource> reportDataSourceProvider;

  private final Provider<ReportReasonDataSource> reportReasonDataSourceProvider;

  /**
   * Supplies the reasons cache that becomes the agent's third constructor argument.
   */
  private final Provider<CachedReasonsDataSource> cachedFlagsDataSourceProvider;

  public ReportAgent_Factory(
      Provider<ReportDataSource> reportDataSourceProvider,
      Provider<ReportReasonDataSource> reportReasonDataSourceProvider,
      Provider<CachedReasonsDataSource> cachedFlagsDataSourceProvider) {
    this.reportDataSourceProvider = reportDataSourceProvider;
    this.reportReasonDataSourceProvider = reportReasonDataSourceProvider;
    this.cachedFlagsDataSourceProvider = cachedFlagsDataSourceProvider;
  }

  @Override
  public ReportAgent get() {
    return new ReportAgent(
        this.reportDataSourceProvider.get(),
        this.reportReasonDataSourceProvider.get(),
        this.cachedFlagsDataSourceProvider.get());
  }

  /**
   * create builds a new factory on every call rather than sharing one instance, because each
   * factory carries its own providers.
   */
  public static Factory<ReportAgent> create(
      Provider<ReportDataSource> reportDataSourceProvider,
      Provider<ReportReasonDataSource> reportReasonDataSourceProvider,
      Provider<CachedReasonsDataSource> cachedFlagsDataSourceProvider) {
    return new ReportAgent_Factory(
        reportDataSourceProvider, reportReasonDataSourceProvider, cachedFlagsDataSourceProvider);
  }
}
