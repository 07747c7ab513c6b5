/*
 * Coordinates the report flow's data. It turns the reasons from ReportReasonDataSource into a list
 * of localised names, caches the full reason objects in CachedReasonsDataSource, and sends reports
 * through ReportDataSource. Reasons must be loaded before sendReport, so that the chosen name can
 * be mapped to an id.
 */
package com.oblera.android.rocket.report;

import com.oblera.android.rocket.report.di.LibraryScope;
import com.oblera.android.rocket.report.model.ReportReason;
import com.oblera.android.rocket.report.model.ReportResponseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

@LibraryScope
public class ReportAgent {

  private final ReportDataSource reportDataSource;
  private final ReportReasonDataSource reportReasonDataSource;
  private final CachedReasonsDataSource cachedReasonsDataSource;

  @Inject
  public ReportAgent(ReportDataSource reportDataSource, ReportReasonDataSource reportReasonDataSource,
                     CachedReasonsDataSource cachedReasonsDataSource) {
    this.reportDataSource = reportDataSource;
    this.reportReasonDataSource = reportReasonDataSource;
    this.cachedReasonsDataSource = cachedReasonsDataSource;
  }

  public Single<ReportResponseModel> sendReport(String reporterId, String subjectId,
                                                String reasonName, String message) {
    // The lookup gives null if the cache is empty or no reason has this name, and that null id is
    // passed on unchanged to the data source.
    String reasonId = cachedReasonsDataSource.getIdFor(reasonName);
    return reportDataSource.sendReport(reporterId, subjectId, reasonId, message);
  }

  public Single<List<String>> getReportReasons() {
    if (cachedReasonsDataSource.getReasons() != null &&
        !cachedReasonsDataSource.getReasons().isEmpty()) {
      return Observable.fromIterable(cachedReasonsDataSource.getReasons())
          .map(ReportReason::getLocalisedName)
          .toList();
    } else {
      return loadReportReasonsFromNetwork();
    }
  }

  public Single<List<String>> loadReportReasonsFromNetwork() {
    return reportReasonDataSource.getReportReasons()
        .doOnSuccess(cachedReasonsDataSource::populate)
        .flatMapObservable(Observable::fromIterable)
        .map(ReportReason::getLocalisedName)
        .toList();
  }
}
