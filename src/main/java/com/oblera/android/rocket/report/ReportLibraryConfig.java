package com.oblera.android.rocket.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Report library configuration class.
 * <p>
 * As type of reportable entities may vary provide api to configure report functionality.
 */
public class ReportLibraryConfig {

  /**
   * Values for ReportType. ReportReasonDataSourceImpl rejects any other int with
   * IllegalArgumentException.
   */
  public static final int REPORT_USER = 0;
  public static final int REPORT_AD = 1;

  @Retention(RetentionPolicy.SOURCE)
  public @interface ReportType {}
}
