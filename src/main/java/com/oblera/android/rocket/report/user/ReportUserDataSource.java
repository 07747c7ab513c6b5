/*
 * Sends a user report to a GraphQL server and returns the created report as a ReportResponseModel.
 * sendReport builds the mutation from its four arguments, runs it through the injected
 * ApolloClient as an Rx stream, and copies the createUserReport payload into the model. Nothing is
 * sent until the returned Single is subscribed.
 */
package com.oblera.android.rocket.report.user;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.oblera.android.rocket.report.ReportDataSource;
import com.oblera.android.rocket.report.api.ReportUserMutation;
import com.oblera.android.rocket.report.model.ReportResponseModel;

import io.reactivex.Single;

import javax.inject.Inject;

public class ReportUserDataSource implements ReportDataSource {
    private final ApolloClient apolloClient;

    @Inject
    public ReportUserDataSource(ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    @Override
    public Single<ReportResponseModel> sendReport(String reporterId,
                                                  String userId,
                                                  String reasonId,
                                                  String message) {
        ReportUserMutation reportUserMutation = ReportUserMutation.builder()
                .reporter_id(reporterId)
                .user_id(userId)
                .reason_id(reasonId)
                .message(message)
                .build();

        // If the response has no data, or the payload is null, the mapping throws and the Single
        // fails with that error. singleOrError also fails if the call completes without a response
        // or emits more than one.
        return Rx2Apollo.from(apolloClient.mutate(reportUserMutation))
                .map(dataResponse -> dataResponse.data().createUserReport())
                .map(createdReport -> new ReportResponseModel(
                        String.valueOf(createdReport.id()),
                        createdReport.reason_id(),
                        createdReport.message(),
                        createdReport.reporter_id(),
                        createdReport.user_id(),
                        createdReport.reported_at()
                ))
                .singleOrError();
    }
}
