/*
 * Shows the report form: the user picks a reason from a dialog, types a description and submits
 * it. The injected ReportPresenter does the work and calls back through ReportContract.Ui. The
 * host must implement ReportListener, which receives every outcome, whether success, generic error
 * or plain close. The presenter gets this view in onStart and is stopped in onStop, and reasons
 * are preloaded once the view exists. reportType chooses between user and ad wording for both the
 * title and the success message.
 */
package com.oblera.android.rocket.report;

import static com.oblera.android.rocket.report.ReportExtras.EXTRA_REPORTER_ID;
import static com.oblera.android.rocket.report.ReportExtras.EXTRA_RESULT_MESSAGE;
import static com.oblera.android.rocket.report.ReportExtras.EXTRA_SUBJECT_ID;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

import javax.inject.Inject;

public class ReportFragment extends Fragment implements ReportContract.Ui {

  @Inject
  ReportPresenter presenter;

  // 0 reports a user, anything else an ad
  @Inject
  int reportType;

  @BindView(R2.id.appbar_header)
  AppBarHeader appBarHeader;

  @BindView(R2.id.toolbar)
  Toolbar toolbar;

  @BindView(R2.id.text_cell_title)
  TextView textCellTitle;

  @BindView(R2.id.text_reason_value)
  TextView textReasonValue;

  @BindView(R2.id.input_field_describe)
  TextInputField inputFieldDescribe;

  @BindView(R2.id.edit_text_describe)
  EditText editDescribe;

  @BindView(R2.id.button_submit)
  LoadingButton submitButton;

  @BindView(R2.id.reason_container)
  LinearLayout reasonContainer;

  @BindView(R2.id.divider)
  View divider;

  /**
   * Host activity seen as ReportListener; it is set in onAttach and cleared in onDestroyView, so
   * it is only usable while the view exists.
   */
  private ReportListener listener;
  private Unbinder unbinder;

  /**
   * Read from the fragment arguments in onCreateView and sent with the report on submit.
   */
  private String reporterId;
  private String subjectId;

  public static Fragment newInstance(String reporterId, String subjectId) {
    Fragment fragment = new ReportFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_REPORTER_ID, reporterId);
    bundle.putString(EXTRA_SUBJECT_ID, subjectId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onViewCreated and onStart use the presenter.
    initComponent();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The presenter gets this view each time the fragment starts, paired with stop in onStop.
    presenter.setView(this);
  }

  private void initComponent() {
    // Fills presenter and reportType from the component that ReportLibrary exposes.
    ReportLibrary.Companion.getReportComponent().inject(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement ReportListener; any other host fails at attach with a
    // ClassCastException.
    if (context instanceof ReportListener) {
      listener = (ReportListener) context;
    } else {
      throw new ClassCastException();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_report, container, false);
    // Binding must come before loadArgs and the setup calls, which touch the bound views; the
    // unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    loadArgs();
    setupToolbar();
    setupViews();

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Asks the presenter to preload reasons once the views are bound and the view is returned.
    presenter.preLoadReportReasons();
  }

  private void loadArgs() {
    if (getArguments() != null) {
      this.reporterId = getArguments().getString(EXTRA_REPORTER_ID);
      this.subjectId = getArguments().getString(EXTRA_SUBJECT_ID);
      // Empty or missing ids close the report, but the view is still inflated and returned
      // afterwards.
      if (TextUtils.isEmpty(reporterId) || TextUtils.isEmpty(subjectId)) {
        listener.reportEnded();
      }
    } else {
      listener.reportEnded();
    }
  }

  private void setupToolbar() {
    // Clears any existing items first, so inflating the menu again does not add duplicates.
    if (toolbar.getMenu() != null) {
      toolbar.getMenu().clear();
    }
    toolbar.inflateMenu(R.menu.report_menu);
    // Only the close action is handled; it ends the report with no result data, and other items
    // return false.
    toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClicked);
  }

  private void setupViews() {
    // reportType 0 gives the user title, and any other value gives the ad title.
    appBarHeader.setTitle(getString(reportType == 0
        ? R.string.report_abuse_title_user
        : R.string.report_abuse_title_ad));
    textCellTitle.setText(R.string.report_abuse_reason);
    textReasonValue.setVisibility(View.GONE);
    inputFieldDescribe.setPadding(0, 0, 0, 0);
    reasonContainer.setPadding(0, 0, 0, 0);
    // Submit starts disabled; the presenter turns it on through enableSubmitButton.
    submitButton.setEnabled(false);
    editDescribe.setLines(getResources().getInteger(R.integer.describe_lines));
    // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a second
    // time.
    textCellTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelOffset(R.dimen.northstar_text_size_body));
  }

  private boolean onToolbarMenuItemClicked(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.close_report_action) {
      listener.reportEnded();
      return true;
    }
    return false;
  }

  private void collapseToolbar() {
    appBarHeader.setExpanded(false);
  }

  private void cancelReportWithGenericError() {
    Intent resultIntent = new Intent();
    // The extra holds the string resource id as an int, not the text, so the receiver must resolve
    // it.
    resultIntent.putExtra(EXTRA_RESULT_MESSAGE, R.string.report_abuse_generic_error);
    listener.reportCanceled(resultIntent);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops the presenter when the fragment stops; onStart hands the view back on return.
    presenter.stop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Drops the host reference so the activity is not kept past the view's lifetime.
    listener = null;
  }

  @Override
  public void showReasonsDialog(String[] reasons, int reasonIndex) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.report_abuse_reason)
        .setSingleChoiceItems(reasons, reasonIndex, (dialog, which) -> {
          presenter.setReason(which);
          dialog.dismiss();
        }).create();
    builder.show();
  }

  @Override
  public void showSelectedReason(String reason) {
    textReasonValue.setVisibility(View.VISIBLE);
    textReasonValue.setText(reason);
    divider.setPadding(0, 0, 0, 0);
  }

  @Override
  public void showReasonsLoadingError() {
    // Both this and the sending error end the flow as cancelled, with the same generic message.
    cancelReportWithGenericError();
  }

  @Override
  public void showReportSendingError() {
    cancelReportWithGenericError();
  }

  @OnClick(R2.id.reason_container)
  void onReasonContainerClick() {
    presenter.loadReportReasons();
  }

  @OnClick(R2.id.button_submit)
  void onSubmitButtonClick() {
    // Only the ids are passed here; the reason and message already reach the presenter through
    // setReason and setMessage.
    presenter.report(reporterId, subjectId);
  }

  @Override
  public void showSuccessfulReporting() {
    Intent resultIntent = new Intent();
    // Same reportType rule as the title: 0 gives the user message, and any other value gives the
    // ad message.
    resultIntent.putExtra(EXTRA_RESULT_MESSAGE,
        reportType == 0
            ? R.string.report_abuse_success_user
            : R.string.report_abuse_success_ad);
    listener.reportSubmitted(resultIntent);
  }

  @Override
  public void showReportSendingInProgress() {
    setSubmitButtonLoading(true);
    // Puts the button into its loading state and shows the sending text while the report is in
    // flight.
    submitButton.setLoadingText(R.string.report_abuse_sending);
  }

  @Override
  public void setSubmitButtonLoading(boolean isLoading) {
    submitButton.setLoading(isLoading);
  }

  @OnFocusChange(R2.id.edit_text_describe)
  void onDescribeEditTextFocusChange() {
    // Focusing the description collapses the header, as a click on it does.
    collapseToolbar();
  }

  @OnTextChanged(value = R2.id.edit_text_describe, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterDescribeTextChanged(Editable editable) {
    // Each edit pushes the full current text to the presenter, not just the change.
    presenter.setMessage(editable.toString());
  }

  @OnClick(R2.id.edit_text_describe)
  void onDescribeEditTextClick() {
    collapseToolbar();
  }

  @Override
  public void enableSubmitButton() {
    submitButton.setEnabled(true);
  }

  @Override
  public void disableSubmitButton() {
    submitButton.setEnabled(false);
  }
}
