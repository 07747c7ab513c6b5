/*
 * Builds HelpCenterLibrary instances for injection by holding a HelpCenterLibraryModule and two
 * Providers. Each get() pulls a fresh ApolloClient and AnalyticUtils from the providers and calls
 * the module's provide method, so nothing is cached here and every call yields a new library.
 * create is the static constructor, and proxyProvideHelpCenterLibrary calls the module directly
 * with caller-supplied arguments.
 */
package com.oblera.android.rocket;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpCenterLibraryModule_ProvideHelpCenterLibraryFactory
        implements Factory<HelpCenterLibrary> {
  private final HelpCenterLibraryModule module;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public HelpCenterLibraryModule_ProvideHelpCenterLibraryFactory(
      HelpCenterLibraryModule module,
      Provider<ApolloClient> apolloClientProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.module = module;
    this.apolloClientProvider = apolloClientProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  /**
   * A null result from the module throws NullPointerException with the given message instead of
   * being handed on.
   */
  @Override
  public HelpCenterLibrary get() {
    return Preconditions.checkNotNull(
        module.provideHelpCenterLibrary(apolloClientProvider.get(), analyticUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterLibrary> create(
      HelpCenterLibraryModule module,
      Provider<ApolloClient> apolloClientProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new HelpCenterLibraryModule_ProvideHelpCenterLibraryFactory(
        module, apolloClientProvider, analyticUtilsProvider);
  }

  /** Proxies {@link HelpCenterLibraryModule#provideHelpCenterLibrary(ApolloClient, AnalyticUtils)}. */
  public static HelpCenterLibrary proxyProvideHelpCenterLibrary(
      HelpCenterLibraryModule instance, ApolloClient apolloClient, AnalyticUtils analyticUtils) {
    // Skips the providers and the null check.
    return instance.provideHelpCenterLibrary(apolloClient, analyticUtils);
  }
}
