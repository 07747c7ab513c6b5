/*
 * Builds a ReportLibrary on each get call. It takes a fresh value from the client provider and the
 * report-type provider, passes both to the constructor, then runs the members injector on the new
 * object before returning it. The factory holds only the three providers, so it keeps no instances
 * between calls.
 */
package com.oblera.android.rocket.report;

import com.apollographql.apollo.ApolloClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReportLibrary_Factory implements Factory<ReportLibrary> {
    private final MembersInjector<ReportLibrary> reportLibraryMembersInjector;

    private final Provider<ApolloClient> apolloClientProvider;

    private final Provider<Integer> reportTypeProvider;

    public ReportLibrary_Factory(
            MembersInjector<ReportLibrary> reportLibraryMembersInjector,
            Provider<ApolloClient> apolloClientProvider,
            Provider<Integer> reportTypeProvider) {
        this.reportLibraryMembersInjector = reportLibraryMembersInjector;
        this.apolloClientProvider = apolloClientProvider;
        this.reportTypeProvider = reportTypeProvider;
    }

    @Override
    public ReportLibrary get() {
        // Fields are injected only after construction finishes, so the constructor cannot use the
        // injected navigator.
        return MembersInjectors.injectMembers(
                reportLibraryMembersInjector,
                new ReportLibrary(apolloClientProvider.get(), reportTypeProvider.get()));
    }

    public static Factory<ReportLibrary> create(
            MembersInjector<ReportLibrary> reportLibraryMembersInjector,
            Provider<ApolloClient> apolloClientProvider,
            Provider<Integer> reportTypeProvider) {
        return new ReportLibrary_Factory(
                reportLibraryMembersInjector, apolloClientProvider, reportTypeProvider);
    }
}
