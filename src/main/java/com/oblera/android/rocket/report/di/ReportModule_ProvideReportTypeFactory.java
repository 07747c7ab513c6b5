/*
 * Exposes the module's report type as an Integer provider, used by the fragment injector and by
 * ReportLibrary.
 */
package com.oblera.android.rocket.report.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideReportTypeFactory implements Factory<Integer> {
  private final ReportModule module;

  public ReportModule_ProvideReportTypeFactory(ReportModule module) {  
    this.module = module;
  }

  @Override
  public Integer get() {  
    // The int is boxed before the check, so the value is never null and the check always passes.
    return Preconditions.checkNotNull(module.provideReportType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(ReportModule module) {  
    return new ReportModule_ProvideReportTypeFactory(module);
  }
}
