/*
 * Declares the component bound to LibraryScope and ReportModule. It can inject into an existing
 * fragment or library, or hand out a ReportLibrary.
 */
package com.oblera.android.rocket.report.di;

import com.oblera.android.rocket.report.ReportFragment;
import com.oblera.android.rocket.report.ReportLibrary;

import dagger.Component;

@LibraryScope
@Component(modules = ReportModule.class)
public interface ReportComponent {
  void inject(ReportFragment reportFragment);
  
  void inject(ReportLibrary reportLibrary);
  
  ReportLibrary provideReportLibrary();
}
