/*
 * Sends an ad report to the server as an Apollo GraphQL mutation and turns the created report into
 * a ReportResponseModel. It is the ReportDataSource for ads, and its ApolloClient comes in through
 * injection.
 */
package com.oblera.android.rocket.report.ad;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.oblera.android.rocket.report.ReportDataSource;
import com.oblera.android.rocket.report.api.ReportAdMutation;
import com.oblera.android.rocket.report.model.ReportResponseModel;

import io.reactivex.Single;

import javax.inject.Inject;

public class ReportAdDataSource implements ReportDataSource {
    private final ApolloClient apolloClient;

    @Inject
    public ReportAdDataSource(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    @Override
    public Single<ReportResponseModel> sendReport(String reporterId,
                                                  String adId,
                                                  String reasonId,
                                                  String message) {
        ReportAdMutation reportAdMutation = ReportAdMutation.builder()
                .reporter_id(reporterId)
                .ad_uuid(adId)
                .reason_id(reasonId)
                .message(message)
                .build();

        // The mutation's Rx stream is mapped to the createAdReport payload, and String.valueOf
        // turns its id into text whatever its type. singleOrError makes the Single fail if the
        // stream ends without a response.
        return Rx2Apollo.from(apolloClient.mutate(reportAdMutation))
                .map(dataResponse -> dataResponse.data().createAdReport())
                .map(createdReport -> new ReportResponseModel(
                        String.valueOf(createdReport.id()),
                        createdReport.reason_id(),
                        createdReport.message(),
                        createdReport.reporter_id(),
                        createdReport.ad_id(),
                        createdReport.reported_at()
                ))
                .singleOrError();
    }
}
