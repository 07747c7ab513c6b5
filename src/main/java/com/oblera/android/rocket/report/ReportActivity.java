/*
 * Hosts the report screen: it is started with reporter and subject ids as extras, embeds a
 * ReportFragment in its container, and turns the fragment's listener callbacks into an activity
 * result. Ending or cancelling gives RESULT_CANCELED and submitting gives RESULT_OK, each carrying
 * the fragment's optional intent, and then the activity finishes.
 */
package com.oblera.android.rocket.report;

import static com.oblera.android.rocket.report.ReportExtras.EXTRA_REPORTER_ID;
import static com.oblera.android.rocket.report.ReportExtras.EXTRA_SUBJECT_ID;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class ReportActivity extends AppCompatActivity implements ReportListener {

  private String reporterId;
  private String subjectId;

  public static Intent newInstance(Context context, String reporterId, String subjectId) {
    Intent intent = new Intent(context, ReportActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_REPORTER_ID, reporterId);
    bundle.putString(EXTRA_SUBJECT_ID, subjectId);
    intent.putExtras(bundle);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    loadArgs();
    setupFragment();
  }

  private void loadArgs() {
    if (getIntent() != null) {
      this.reporterId = getIntent().getStringExtra(EXTRA_REPORTER_ID);
      this.subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
      // Missing or empty ids end the report as cancelled, but onCreate still goes on to add the
      // fragment, which runs the same check on its own arguments.
      if (TextUtils.isEmpty(reporterId) || TextUtils.isEmpty(subjectId)) {
        reportEnded();
      }
    } else {
      reportEnded();
    }
  }

  private void setupFragment() {
    Fragment reportFragment = ReportFragment.newInstance(reporterId, subjectId);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.report_container, reportFragment);
    transaction.commit();
    // Runs the add at once, so the fragment is attached and its views exist before onCreate
    // returns.
    getSupportFragmentManager().executePendingTransactions();
  }

  @Override
  public void onBackPressed() {
    // Back press cancels the report with no result data instead of the default back behaviour.
    reportEnded();
  }

  @Override
  public void reportEnded() {
    reportCanceled(null);
  }

  @Override
  public void reportCanceled(@Nullable Intent intent) {
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  @Override
  public void reportSubmitted(@Nullable Intent intent) {
    setResult(RESULT_OK, intent);
    finish();
  }
}
