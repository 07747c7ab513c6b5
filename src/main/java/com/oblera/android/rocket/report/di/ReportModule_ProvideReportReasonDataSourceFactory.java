/*
 * Asks the module for a reason data source built from the client and report type; the component's
 * DoubleCheck keeps only the first one.
 */
package com.oblera.android.rocket.report.di;

import com.oblera.android.rocket.report.ReportReasonDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideReportReasonDataSourceFactory implements Factory<ReportReasonDataSource> {
  private final ReportModule module;

  public ReportModule_ProvideReportReasonDataSourceFactory(ReportModule module) {  
    this.module = module;
  }

  @Override
  public ReportReasonDataSource get() {  
    // The module always constructs a new object here, so with the shown module this check passes.
    return Preconditions.checkNotNull(module.provideReportReasonDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportReasonDataSource> create(ReportModule module) {  
    return new ReportModule_ProvideReportReasonDataSourceFactory(module);
  }
}
