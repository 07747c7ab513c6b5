/*
 * Fills the four injectable fields of a HelpContentFragment from providers captured at
 * construction. Callers get an instance from create or the constructor, then call injectMembers
 * for each fragment. Every call asks each provider for a value afresh, so whether fragments share
 * a presenter, navigator, listener or version string depends on how each provider was bound.
 */
package com.oblera.android.rocket.helpcenter.content;

import com.oblera.android.rocket.helpcenter.HelpCenterNavigator;
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpContentFragment_MembersInjector
    implements MembersInjector<HelpContentFragment> {
  private final Provider<HelpContentPresenter> presenterProvider;

  private final Provider<HelpCenterNavigator> navigatorProvider;

  private final Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider;

  private final Provider<String> versionNameProvider;

  public HelpContentFragment_MembersInjector(
      Provider<HelpContentPresenter> presenterProvider,
      Provider<HelpCenterNavigator> navigatorProvider,
      Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider,
      Provider<String> versionNameProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.helpCenterAnalyticsEventListenerProvider = helpCenterAnalyticsEventListenerProvider;
    this.versionNameProvider = versionNameProvider;
  }

  public static MembersInjector<HelpContentFragment> create(
      Provider<HelpContentPresenter> presenterProvider,
      Provider<HelpCenterNavigator> navigatorProvider,
      Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider,
      Provider<String> versionNameProvider) {
    return new HelpContentFragment_MembersInjector(
        presenterProvider, navigatorProvider, helpCenterAnalyticsEventListenerProvider, versionNameProvider);
  }

  @Override
  public void injectMembers(HelpContentFragment instance) {
    // A null target fails with a NullPointerException before any provider is queried, so no
    // provider work happens for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so HelpContentFragment must keep them non-private and in this
    // package. They are set in the same order as the constructor parameters.
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.helpCenterAnalyticsEventListener = helpCenterAnalyticsEventListenerProvider.get();
    instance.versionName = versionNameProvider.get();
  }
}
