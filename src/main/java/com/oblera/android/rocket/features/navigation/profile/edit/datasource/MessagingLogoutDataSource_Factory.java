/*
 * Dagger Factory that builds a new MessagingLogoutDataSource on each get call, taking its
 * MessagingLibrary from the injected provider at that moment.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.datasource;

import com.oblera.android.rocket.messaging.MessagingLibrary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagingLogoutDataSource_Factory
        implements Factory<MessagingLogoutDataSource> {
  private final Provider<MessagingLibrary> libraryProvider;

  public MessagingLogoutDataSource_Factory(Provider<MessagingLibrary> libraryProvider) {
    this.libraryProvider = libraryProvider;
  }

  @Override
  public MessagingLogoutDataSource get() {
    // The provider is read on every call, not at construction, so which library instance is used
    // depends on the provider's own scoping.
    return new MessagingLogoutDataSource(libraryProvider.get());
  }

  public static Factory<MessagingLogoutDataSource> create(
      Provider<MessagingLibrary> libraryProvider) {
    // create only wraps the provider, and nothing is resolved until get is called.
    return new MessagingLogoutDataSource_Factory(libraryProvider);
  }
}
