/*
 * Launches the report screen from a fragment, taking the reporter and subject ids from a
 * ReportFlowModel.
 */
package com.oblera.android.rocket.report;

import android.content.Intent;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

public class ReportBuilder {

  final static int REPORT_REQUEST = 200;

  @Inject
  ReportBuilder() {
  }

  void createReportFlow(Fragment fragment, ReportFlowModel reportFlowModel) {
    Intent intent = ReportActivity.
        newInstance(fragment.getActivity(), reportFlowModel.getReporterId(),
            reportFlowModel.getSubjectId());
    // Started from the fragment, so the result is delivered to that fragment's onActivityResult
    // with request code 200.
    fragment.startActivityForResult(intent, REPORT_REQUEST);
  }
}
