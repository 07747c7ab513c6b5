/*
 * Source of the report reasons, delivered once as a single list.
 */
package com.oblera.android.rocket.report;

import com.oblera.android.rocket.report.model.ReportReason;

import io.reactivex.Single;

import java.util.List;

public interface ReportReasonDataSource {

  Single<List<ReportReason>> getReportReasons();

}
