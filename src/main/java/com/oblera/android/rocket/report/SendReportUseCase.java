/*
 * Passes a report with user id, message id, reason and description straight to ReportAgent and
 * returns its Single unchanged, adding no threading or checks.
 */
package com.oblera.android.rocket.report;

import com.oblera.android.rocket.report.model.ReportResponseModel;

import io.reactivex.Single;

import javax.inject.Inject;

public class SendReportUseCase {

  private final ReportAgent reportAgent;

  @Inject
  public SendReportUseCase(ReportAgent reportAgent) {
    this.reportAgent = reportAgent;
  }

  public Single<ReportResponseModel> report(String userId,
      String messageId,
      String reportReason,
      String reportDescription) {
    return reportAgent.sendReport(userId, messageId, reportReason, reportDescription);
  }
}
