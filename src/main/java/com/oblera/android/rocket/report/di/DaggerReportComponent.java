/*
 * Builds the report feature's object graph from one ReportModule. The Builder insists on the
 * module, the private constructor wires all thirteen providers once in initialize, and the three
 * interface methods then only read from that wiring. Providers wrapped in DoubleCheck keep the
 * first instance for the life of this component. That makes the two module data sources, the
 * reasons cache, ReportAgent, the report type, the navigator and the Apollo client shared. The use
 * cases, presenter and ReportLibrary providers are not cached here.
 */
package com.oblera.android.rocket.report.di;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.report.CachedReasonsDataSource;
import com.oblera.android.rocket.report.CachedReasonsDataSource_Factory;
import com.oblera.android.rocket.report.GetReportReasonsUseCase;
import com.oblera.android.rocket.report.GetReportReasonsUseCase_Factory;
import com.oblera.android.rocket.report.ReportAgent;
import com.oblera.android.rocket.report.ReportAgent_Factory;
import com.oblera.android.rocket.report.ReportBuilder_Factory;
import com.oblera.android.rocket.report.ReportDataSource;
import com.oblera.android.rocket.report.ReportFragment;
import com.oblera.android.rocket.report.ReportFragment_MembersInjector;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.report.ReportLibrary_Factory;
import com.oblera.android.rocket.report.ReportLibrary_MembersInjector;
import com.oblera.android.rocket.report.ReportNavigator;
import com.oblera.android.rocket.report.ReportNavigator_Factory;
import com.oblera.android.rocket.report.ReportPresenter;
import com.oblera.android.rocket.report.ReportPresenter_Factory;
import com.oblera.android.rocket.report.ReportReasonDataSource;
import com.oblera.android.rocket.report.SendReportUseCase;
import com.oblera.android.rocket.report.SendReportUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportComponent implements ReportComponent {
  private Provider<ApolloClient> provideApolloClientProvider;
  private Provider<ReportAgent> reportAgentProvider;
  private Provider<ReportDataSource> provideReportDataSourceProvider;
  private Provider<ReportReasonDataSource> provideReportReasonDataSourceProvider;
  private Provider<CachedReasonsDataSource> cachedReasonsDataSourceProvider;
  private Provider<SendReportUseCase> sendReportUseCaseProvider;
  private Provider<GetReportReasonsUseCase> getReportReasonsUseCaseProvider;
  private Provider<ReportPresenter> reportPresenterProvider;
  /**
   * Boxed Integer because Provider needs a reference type; it carries the module's reportType
   * unchanged.
   */
  private Provider<Integer> provideReportTypeProvider;
  private MembersInjector<ReportFragment> reportFragmentMembersInjector;
  private Provider<ReportNavigator> reportNavigatorProvider;
  private MembersInjector<ReportLibrary> reportLibraryMembersInjector;
  private Provider<ReportLibrary> reportLibraryProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that the module is
   * set.
   */
  private DaggerReportComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment.
   * A provider must therefore be assigned before any step that passes it on. Moving the
   * ReportAgent step above the two data-source steps would hand its factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.provideReportDataSourceProvider = DoubleCheck.provider(ReportModule_ProvideReportDataSourceFactory.create(builder.reportModule));
    this.provideReportReasonDataSourceProvider = DoubleCheck.provider(ReportModule_ProvideReportReasonDataSourceFactory.create(builder.reportModule));
    this.cachedReasonsDataSourceProvider = DoubleCheck.provider(CachedReasonsDataSource_Factory.create());
    // One ReportAgent per component, shared by both use cases, built from the two module data
    // sources and the single reasons cache.
    this.reportAgentProvider = DoubleCheck.provider(ReportAgent_Factory.create(provideReportDataSourceProvider, provideReportReasonDataSourceProvider, cachedReasonsDataSourceProvider));
    // Not wrapped in DoubleCheck, so each request yields a new use case, though all of them wrap
    // the same ReportAgent.
    this.sendReportUseCaseProvider = SendReportUseCase_Factory.create(reportAgentProvider);
    this.getReportReasonsUseCaseProvider = GetReportReasonsUseCase_Factory.create(reportAgentProvider);
    // Uncached as well: every presenter gets its own pair of use cases.
    this.reportPresenterProvider = ReportPresenter_Factory.create(sendReportUseCaseProvider, getReportReasonsUseCaseProvider);
    // Cached, so the fragment injector and ReportLibrary both see the same report type the module
    // was built with.
    this.provideReportTypeProvider = DoubleCheck.provider(ReportModule_ProvideReportTypeFactory.create(builder.reportModule));
    this.reportFragmentMembersInjector = ReportFragment_MembersInjector.create(reportPresenterProvider, provideReportTypeProvider);
    this.reportNavigatorProvider = DoubleCheck.provider(ReportNavigator_Factory.create(ReportBuilder_Factory.create()));
    this.reportLibraryMembersInjector = ReportLibrary_MembersInjector.create(reportNavigatorProvider);
    this.provideApolloClientProvider = DoubleCheck.provider(ReportModule_ProvideApolloClientFactory.create(builder.reportModule));
    // Not cached, so each provideReportLibrary call yields a new ReportLibrary. All of them share
    // the one navigator, Apollo client and report type.
    this.reportLibraryProvider = ReportLibrary_Factory.create(reportLibraryMembersInjector, provideApolloClientProvider, provideReportTypeProvider);
  }

  /**
   * Fills the fragment's injected members with a presenter from the uncached provider and the
   * shared report type.
   */
  @Override
  public void inject(ReportFragment fragment) {  
    reportFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects the shared navigator into a ReportLibrary the caller already holds.
   */
  @Override
  public void inject(ReportLibrary library) {  
    reportLibraryMembersInjector.injectMembers(library);
  }

  @Override
  public ReportLibrary provideReportLibrary() {  
  return reportLibraryProvider.get();
  }

  /**
   * Collects the single required module before the component can be built.
   */
  public static final class Builder {
    private ReportModule reportModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the module class if reportModule was never called.
     */
    public ReportComponent build() {  
      if (reportModule == null) {
        throw new IllegalStateException(ReportModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportComponent(this);
    }
  
    /**
     * A null module is rejected right here by checkNotNull, not later in build; returns this so
     * calls can be chained.
     */
    public Builder reportModule(ReportModule reportModule) {  
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }
  }
}
