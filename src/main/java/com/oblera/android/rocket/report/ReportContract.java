/*
 * Declares the view side of the report screen that a presenter drives: the reasons dialog and
 * chosen reason, error and success outcomes, and the submit button's state.
 */
package com.oblera.android.rocket.report;

public interface ReportContract {

  interface Ui {

    void showReasonsDialog(String[] reasons, int reasonIndex);

    void showSelectedReason(String reason);

    void showReasonsLoadingError();

    void showReportSendingError();

    void showSuccessfulReporting();

    void showReportSendingInProgress();

    void setSubmitButtonLoading(boolean isLoading);

    void enableSubmitButton();

    void disableSubmitButton();
  }
}
