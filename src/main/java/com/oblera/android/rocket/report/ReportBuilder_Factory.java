/*
 * Dagger factory for ReportBuilder: create returns one shared factory, while get and
 * newReportBuilder each build a fresh builder.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

public final class ReportBuilder_Factory implements Factory<ReportBuilder> {
  private static final ReportBuilder_Factory INSTANCE = new ReportBuilder_Factory();

  @Override
  public ReportBuilder get() {
    return new ReportBuilder();
  }

  public static Factory<ReportBuilder> create() {
    return INSTANCE;
  }

  public static ReportBuilder newReportBuilder() {
    return new ReportBuilder();
  }
}
