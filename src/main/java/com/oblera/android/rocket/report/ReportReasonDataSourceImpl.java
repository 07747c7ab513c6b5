/*
 * Fetches report reasons through an Apollo GraphQL query filtered by the kind of entity being
 * reported, and converts each result row into a ReportReason. The report type is mapped once, in
 * the constructor, so every query reuses the same one-element filter list.
 */
package com.oblera.android.rocket.report;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.oblera.android.rocket.report.api.GetReasonsQuery;
import com.oblera.android.rocket.report.api.type.Reasontypes;
import com.oblera.android.rocket.report.model.ReportReason;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ReportReasonDataSourceImpl implements ReportReasonDataSource {

  private final ApolloClient client;
  private final List<Reasontypes> reportTypeList;

  public ReportReasonDataSourceImpl(ApolloClient client, @ReportLibraryConfig.ReportType int reportType) {
    this.client = client;
    this.reportTypeList = mapReportType(reportType);
  }

  private List<Reasontypes> mapReportType(int reportType) {
    List<Reasontypes> list = new ArrayList<>();
    // Only REPORT_USER and REPORT_AD are accepted; any other value makes the constructor throw
    // IllegalArgumentException.
    switch (reportType) {
      case ReportLibraryConfig.REPORT_USER:
        list.add(Reasontypes.user);
        break;
      case ReportLibraryConfig.REPORT_AD:
        list.add(Reasontypes.ad);
        break;
      default:
        throw new IllegalArgumentException("This kind of 'reportType' is not supported!");
    }
    return list;
  }

  @Override
  public Single<List<ReportReason>> getReportReasons() {
    GetReasonsQuery query = GetReasonsQuery.builder().type(reportTypeList).build();
    // The response's reason list is split into single items, each item is mapped to a model with
    // id, name and localised name, and the items are gathered back into a list; an empty list
    // gives a Single of an empty list.
    return Rx2Apollo.from(client.query(query))
        .map(response -> ((GetReasonsQuery.Data) response.data()).reportReasons())
        .flatMapIterable(list -> list)
        .map(this::mapReportReasonFrom)
        .toList();
  }

  private ReportReason mapReportReasonFrom(GetReasonsQuery.ReportReason reason) {
    return new ReportReason(reason.id(), reason.name(), reason.localisedName());
  }
}
