/*
 * Supplies CountryCodeLocalDataSource for Dagger. The source has no dependencies, so one shared
 * factory instance serves every request, while get still builds a new source on each call.
 */
package com.oblera.android.rocket.features.country;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class CountryCodeLocalDataSource_Factory implements Factory<CountryCodeLocalDataSource> {
  private static final CountryCodeLocalDataSource_Factory INSTANCE =
      new CountryCodeLocalDataSource_Factory();

  @Override
  public CountryCodeLocalDataSource get() {
    return new CountryCodeLocalDataSource();
  }

  public static Factory<CountryCodeLocalDataSource> create() {
    return INSTANCE;
  }

  /** Proxies {@link CountryCodeLocalDataSource#CountryCodeLocalDataSource}. */
  public static CountryCodeLocalDataSource newCountryCodeLocalDataSource() {
    return new CountryCodeLocalDataSource();
  }
}
