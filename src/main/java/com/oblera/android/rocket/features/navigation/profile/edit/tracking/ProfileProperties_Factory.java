/*
 * Dagger Factory for ProfileProperties. create always returns the same shared factory instance,
 * while get builds a new ProfileProperties on each call.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.tracking;

import dagger.internal.Factory;

public final class ProfileProperties_Factory implements Factory<ProfileProperties> {
  private static final ProfileProperties_Factory INSTANCE = new ProfileProperties_Factory();

  @Override
  public ProfileProperties get() {
    return new ProfileProperties();
  }

  public static Factory<ProfileProperties> create() {
    return INSTANCE;
  }
}
