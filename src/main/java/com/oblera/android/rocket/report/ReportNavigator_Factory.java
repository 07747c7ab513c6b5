/*
 * Creates a new ReportNavigator on every get call, built from whatever the ReportBuilder provider
 * returns at that moment; create is a static shortcut to the constructor.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportNavigator_Factory implements Factory<ReportNavigator> {
    private final Provider<ReportBuilder> builderProvider;

    public ReportNavigator_Factory(Provider<ReportBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    @Override
    public ReportNavigator get() {
        return new ReportNavigator(builderProvider.get());
    }

    public static Factory<ReportNavigator> create(Provider<ReportBuilder> builderProvider) {
        return new ReportNavigator_Factory(builderProvider);
    }
}
