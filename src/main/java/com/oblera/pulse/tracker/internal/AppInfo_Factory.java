/*
 * Builds AppInfo instances for Dagger from a Context provider; get asks the provider for a context
 * on each call and constructs a new AppInfo, while newAppInfo skips the provider when a context is
 * already at hand.
 */
package com.oblera.pulse.tracker.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfo_Factory implements Factory<AppInfo> {
  private final Provider<Context> appContextProvider;

  public AppInfo_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppInfo get() {
    return new AppInfo(appContextProvider.get());
  }

  public static AppInfo_Factory create(Provider<Context> appContextProvider) {
    return new AppInfo_Factory(appContextProvider);
  }

  public static AppInfo newAppInfo(Context appContext) {
    return new AppInfo(appContext);
  }
}
