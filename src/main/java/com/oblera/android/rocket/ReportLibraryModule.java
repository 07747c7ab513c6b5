/*
 * Provides ReportLibrary instances, each built with the "abuseApolloClient" Apollo client and the
 * report type fixed when this module was constructed.
 */
package com.oblera.android.rocket;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.report.ReportLibrary;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ReportLibraryModule {
    private int reportType;

    public ReportLibraryModule(int reportType) {
        this.reportType = reportType;
    }

    @Provides
    ReportLibrary provideReportLibrary(@Named("abuseApolloClient") ApolloClient apolloClient) {
        return new ReportLibrary(apolloClient, reportType);
    }
}
