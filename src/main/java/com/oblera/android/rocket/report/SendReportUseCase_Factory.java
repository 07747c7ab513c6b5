/*
 * Creates a new SendReportUseCase on every get call, handing it the ReportAgent the provider
 * returns at that moment; the static create method only wraps the constructor.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendReportUseCase_Factory implements Factory<SendReportUseCase> {
    private final Provider<ReportAgent> reportAgentProvider;

    public SendReportUseCase_Factory(Provider<ReportAgent> reportAgentProvider) {
        this.reportAgentProvider = reportAgentProvider;
    }

    @Override
    public SendReportUseCase get() {
        return new SendReportUseCase(reportAgentProvider.get());
    }

    public static Factory<SendReportUseCase> create(
            Provider<ReportAgent> reportAgentProvider) {
        return new SendReportUseCase_Factory(reportAgentProvider);
    }
}
