/*
 * Shared keys for the report screen's intent extras, fragment arguments and result message.
 */
package com.oblera.android.rocket.report;

public class ReportExtras {

  public static final String EXTRA_REPORTER_ID = "EXTRA_REPORTER_ID";
  public static final String EXTRA_SUBJECT_ID = "EXTRA_SUBJECT_ID";
  public static final String EXTRA_RESULT_MESSAGE = "EXTRA_RESULT_MESSAGE";
}
