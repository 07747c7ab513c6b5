/*
 * Turns an ApolloClient and an int report type into the component's bindings: a reasons data
 * source, a report-sending data source chosen by type, the type itself and the client. Every
 * binding is LibraryScope, so the component builds each once.
 */
package com.oblera.android.rocket.report.di;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.report.ReportDataSource;
import com.oblera.android.rocket.report.ReportReasonDataSource;
import com.oblera.android.rocket.report.ReportReasonDataSourceImpl;
import com.oblera.android.rocket.report.ad.ReportAdDataSource;
import com.oblera.android.rocket.report.user.ReportUserDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportModule {

    private final ApolloClient apolloClient;
    /**
     * Selects the sending data source (0 for user reports, 1 for ad reports) and is also passed to
     * the reason data source.
     */
    private int reportType;

    public ReportModule(ApolloClient apolloClient, int reportType) {
        this.apolloClient = apolloClient;
        this.reportType = reportType;
    }

    @LibraryScope
    @Provides
    public ReportReasonDataSource provideReportReasonDataSource() {
        // Constructs a new instance on each call; caching comes only from the component's scope.
        return new ReportReasonDataSourceImpl(apolloClient, reportType);
    }

    /**
     * Provide the implementation of data source for send report to specific resource
     * (user or ad).
     * Each implementation should implement ReportDataSource interface
     *
     * @return ReportDataSource
     */
    @LibraryScope
    @Provides
    public ReportDataSource provideReportDataSource() {
        // With reportType 1 the component's ReportAgent receives a ReportAdDataSource. With any
        // value other than 0 or 1 this returns null, and the factory's null check then throws on
        // the first request.
        switch (reportType) {
            case 0:
                return new ReportUserDataSource(apolloClient);

            case 1:
                return new ReportAdDataSource(apolloClient);

            default:
                return null;
        }
    }

    /**
     * Provide report type
     *
     * @return ReportType
     */
    @LibraryScope
    @Provides
    public int provideReportType() {
        return reportType;
    }

    @LibraryScope
    @Provides
    public ApolloClient provideApolloClient() {
        return apolloClient;
    }

}
