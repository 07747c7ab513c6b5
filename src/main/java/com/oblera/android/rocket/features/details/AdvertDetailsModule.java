/*
 * Supplies a new AdvertValidator to the dependency graph on each call.
 */
package com.oblera.android.rocket.features.details;

import dagger.Provides;

/**
 * Adverts Detail Module
 */

@dagger.Module
class AdvertDetailsModule {
  @Provides
  public AdvertValidator provideAdvertValidator() {
    return new AdvertValidator();
  }
}
