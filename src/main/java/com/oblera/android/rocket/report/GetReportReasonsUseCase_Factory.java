/*
 * Dagger factory for GetReportReasonsUseCase; it keeps the ReportAgent provider and asks it for an
 * agent on each get call, so whether use cases share one agent depends on that provider.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReportReasonsUseCase_Factory implements Factory<GetReportReasonsUseCase> {
  private final Provider<ReportAgent> reportAgentProvider;

  public GetReportReasonsUseCase_Factory(Provider<ReportAgent> reportAgentProvider) {
    this.reportAgentProvider = reportAgentProvider;
  }

  @Override
  public GetReportReasonsUseCase get() {
    return new GetReportReasonsUseCase(this.reportAgentProvider.get());
  }

  public static Factory<GetReportReasonsUseCase> create(Provider<ReportAgent> reportAgentProvider) {
    return new GetReportReasonsUseCase_Factory(reportAgentProvider);
  }
}
