/*
 * Fills the presenter and analytics listener fields of a RequestActivity from two providers
 * captured at construction. injectMembers needs a non-null activity. It sets the presenter before
 * the listener and asks each provider anew on every call, so each activity gets whatever the
 * bindings yield at that time.
 */
package com.oblera.android.rocket.helpcenter.request;

import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestActivity_MembersInjector
    implements MembersInjector<RequestActivity> {
  private final Provider<RequestPresenter> presenterProvider;

  private final Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider;

  public RequestActivity_MembersInjector(
      Provider<RequestPresenter> presenterProvider,
      Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.helpCenterAnalyticsEventListenerProvider = helpCenterAnalyticsEventListenerProvider;
  }

  public static MembersInjector<RequestActivity> create(
      Provider<RequestPresenter> presenterProvider,
      Provider<HelpCenterAnalyticsEventListener> helpCenterAnalyticsEventListenerProvider) {
    return new RequestActivity_MembersInjector(presenterProvider, helpCenterAnalyticsEventListenerProvider);
  }

  @Override
  public void injectMembers(RequestActivity instance) {
    // Throwing here, before any assignment, gives a clear message and leaves both providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs these fields to be non-private and visible from this package.
    instance.presenter = presenterProvider.get();
    instance.helpCenterAnalyticsEventListener = helpCenterAnalyticsEventListenerProvider.get();
  }
}
