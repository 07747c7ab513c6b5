/*
 * Holds the state of a report form and decides when the report may be sent: the submit button is
 * enabled, and a report goes out, only once a message and a reason chosen from the loaded list are
 * both present. Reasons are fetched as an array through GetReportReasonsUseCase, the chosen index
 * picks the reason text, and SendReportUseCase sends reporter, subject, reason and message. Every
 * request runs on the io scheduler and reports back on the main thread to the view given to
 * setView. stop disposes pending requests and drops the view.
 */
package com.oblera.android.rocket.report;

import android.support.annotation.VisibleForTesting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ReportPresenter {

  private final SendReportUseCase sendReportUseCase;
  private final GetReportReasonsUseCase getReportReasonsUseCase;
  private final CompositeDisposable compositeDisposable;

  private String[] reasons;
  private String message;
  private String selectedReason;
  private String reporterId;
  private String subjectId;
  private boolean isReasonSelected;
  private int selectedReasonIndex;
  private ReportContract.Ui view;

  /**
   * Index preselected in the reasons dialog before the user has picked anything; it does not count
   * as a choice.
   */
  private static final int DEFAULT_SELECTED_INDEX = 0;
  /**
   * -1 marks that no reason has been chosen yet, and isReportReasonSpecified treats any index
   * above it as chosen.
   */
  private static final int DEFAULT_UNSELECTED_INDEX = -1;

  @Inject
  public ReportPresenter(SendReportUseCase sendReportUseCase,
      GetReportReasonsUseCase getReportReasonsUseCase) {
    this.sendReportUseCase = sendReportUseCase;
    this.getReportReasonsUseCase = getReportReasonsUseCase;
    this.compositeDisposable = new CompositeDisposable();
    selectedReasonIndex = DEFAULT_UNSELECTED_INDEX;
  }

  public void setView(ReportContract.Ui view) {
    this.view = view;
  }

  public void stop() {
    // clear, unlike dispose, leaves the container usable for requests made after a later setView.
    compositeDisposable.clear();
    view = null;
  }

  public void setMessage(String message) {
    this.message = message;
    checkIfCanSendTheReport();
  }

  public void setReason(int reasonIndex) {
    isReasonSelected = true;
    selectedReasonIndex = reasonIndex;
    // The reasons array must already have been stored by loadReportReasons. For example, with
    // reasons {a, b, c} and index 1, the text is b.
    selectedReason = reasons[selectedReasonIndex];
    view.showSelectedReason(selectedReason);
    checkIfCanSendTheReport();
  }

  public void report(String reporterId, String subjectId) {
    this.reporterId = reporterId;
    this.subjectId = subjectId;

    // Sends only when both a reason and a message are set; otherwise the call just records the two
    // ids.
    if (isCriteriaReached()) {
      sendReport();
    }
  }

  public void preLoadReportReasons() {
    Disposable disposable = getReportReasonsUseCase.loadReportReasons()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((list, e) -> {
          // The loaded list is not kept here, and only a failure is acted on, by logging it.
          if (e != null) {
            Timber.e(e);
          }
        });
    compositeDisposable.add(disposable);
  }

  public void loadReportReasons() {
    Disposable disposable = getReportReasonsUseCase.getReportReasons()
        .map(list -> list.toArray(new String[0]))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(reasons -> {
              this.reasons = reasons;
              // Before any choice the dialog opens on index 0; after a choice it opens on the
              // chosen index.
              view.showReasonsDialog(reasons, getSelectedReasonIndex());
            },
            e -> view.showReasonsLoadingError()
        );
    compositeDisposable.add(disposable);
  }

  private int getSelectedReasonIndex() {
    return isReasonSelected ? selectedReasonIndex : DEFAULT_SELECTED_INDEX;
  }

  private void checkIfCanSendTheReport() {
    if (isCriteriaReached()) {
      view.enableSubmitButton();
    } else {
      view.disableSubmitButton();
    }
  }

  private void sendReport() {
    Disposable disposable = sendReportUseCase.report(reporterId, subjectId, selectedReason, message)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable1 -> view.showReportSendingInProgress())
        .subscribe(model -> view.showSuccessfulReporting(),
            e -> view.showReportSendingError()
        );
    compositeDisposable.add(disposable);
  }

  @VisibleForTesting
  public boolean isCriteriaReached() {
    return isReportReasonSpecified() &&
        isMessageSpecified();
  }

  private boolean isReportReasonSpecified() {
    return selectedReasonIndex > DEFAULT_UNSELECTED_INDEX;
  }

  private boolean isMessageSpecified() {
    return message != null &&
        !message.isEmpty();
  }
}
