/*
 * Supplies ReportPresenter instances. Each get call pulls the send use case and the reasons use
 * case from their providers and constructs a new presenter, so two get calls yield two presenters,
 * each with its own form state.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
    private final Provider<SendReportUseCase> sendReportUseCaseProvider;

    private final Provider<GetReportReasonsUseCase> getReportReasonsUseCaseProvider;

    public ReportPresenter_Factory(
            Provider<SendReportUseCase> sendReportUseCaseProvider,
            Provider<GetReportReasonsUseCase> getReportReasonsUseCaseProvider) {
        this.sendReportUseCaseProvider = sendReportUseCaseProvider;
        this.getReportReasonsUseCaseProvider = getReportReasonsUseCaseProvider;
    }

    @Override
    public ReportPresenter get() {
        // The send use case is the first constructor argument and the reasons use case the second.
        return new ReportPresenter(
                sendReportUseCaseProvider.get(), getReportReasonsUseCaseProvider.get());
    }

    public static Factory<ReportPresenter> create(
            Provider<SendReportUseCase> sendReportUseCaseProvider,
            Provider<GetReportReasonsUseCase> getReportReasonsUseCaseProvider) {
        return new ReportPresenter_Factory(
                sendReportUseCaseProvider, getReportReasonsUseCaseProvider);
    }
}
