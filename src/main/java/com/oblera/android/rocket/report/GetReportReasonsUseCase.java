/*
 * Thin pass-through to ReportAgent: getReportReasons may answer from the in-memory reasons cache,
 * while loadReportReasons goes to the reason data source and refills that cache.
 */
package com.oblera.android.rocket.report;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class GetReportReasonsUseCase {

  private final ReportAgent reportAgent;

  @Inject
  public GetReportReasonsUseCase(ReportAgent reportAgent) {
    this.reportAgent = reportAgent;
  }

  public Single<List<String>> getReportReasons() {
    return reportAgent.getReportReasons();
  }

  public Single<List<String>> loadReportReasons() {
    return reportAgent.loadReportReasonsFromNetwork();
  }
}
