/*
 * Dagger members injector for ReportFragment: injectMembers fills the presenter and reportType
 * fields from their providers, asking each provider again on every call.
 */
package com.oblera.android.rocket.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<ReportPresenter> presenterProvider;

  private final Provider<Integer> reportTypeProvider;

  public ReportFragment_MembersInjector(
      Provider<ReportPresenter> presenterProvider, Provider<Integer> reportTypeProvider) {
    this.presenterProvider = presenterProvider;
    this.reportTypeProvider = reportTypeProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<ReportPresenter> presenterProvider, Provider<Integer> reportTypeProvider) {
    return new ReportFragment_MembersInjector(presenterProvider, reportTypeProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The provider's Integer is unboxed into the int field, so a null value would throw here.
    instance.reportType = reportTypeProvider.get();
  }

  /**
   * The static helpers each set a single field from its provider, for callers that inject fields
   * one at a time.
   */
  public static void injectPresenter(
      ReportFragment instance, Provider<ReportPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectReportType(
      ReportFragment instance, Provider<Integer> reportTypeProvider) {
    instance.reportType = reportTypeProvider.get();
  }
}
