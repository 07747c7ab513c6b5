/*
 * Asks the module for the report-sending data source on each get; the component caches the first
 * result per component.
 */
package com.oblera.android.rocket.report.di;

import com.oblera.android.rocket.report.ReportDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideReportDataSourceFactory implements Factory<ReportDataSource> {
  private final ReportModule module;

  public ReportModule_ProvideReportDataSourceFactory(ReportModule module) {  
    this.module = module;
  }

  @Override
  public ReportDataSource get() {  
    // For a reportType outside 0 and 1 the module returns null, so this throws
    // NullPointerException on the first request for the data source.
    return Preconditions.checkNotNull(module.provideReportDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportDataSource> create(ReportModule module) {  
    return new ReportModule_ProvideReportDataSourceFactory(module);
  }
}
