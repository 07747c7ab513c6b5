/*
 * Fills the navigator field of an already built ReportLibrary, taking a new value from the
 * provider on every injection.
 */
package com.oblera.android.rocket.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportLibrary_MembersInjector
        implements MembersInjector<ReportLibrary> {
    private final Provider<ReportNavigator> navigatorProvider;

    public ReportLibrary_MembersInjector(Provider<ReportNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<ReportLibrary> create(
            Provider<ReportNavigator> navigatorProvider) {
        return new ReportLibrary_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(ReportLibrary instance) {
        // A null instance fails at once with NullPointerException rather than later, when the
        // field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }

}
