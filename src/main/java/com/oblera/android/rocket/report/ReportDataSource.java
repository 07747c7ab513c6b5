/*
 * Sends one report; reason carries a reason id, which may be null.
 */
package com.oblera.android.rocket.report;

import com.oblera.android.rocket.report.model.ReportResponseModel;

import io.reactivex.Single;

public interface ReportDataSource {

  Single<ReportResponseModel> sendReport(String reporterId, String subjectId, String reason, String message);

}
