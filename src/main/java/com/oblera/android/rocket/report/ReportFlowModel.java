/*
 * Immutable pair of reporter and subject ids that ReportBuilder reads to start the report screen.
 */
package com.oblera.android.rocket.report;

public class ReportFlowModel {

  private final String reporterId;
  private final String subjectId;

  public ReportFlowModel(String reporterId, String subjectId) {
    this.reporterId = reporterId;
    this.subjectId = subjectId;
  }

  public String getReporterId() {
    return reporterId;
  }

  public String getSubjectId() {
    return subjectId;
  }
}
