/*
 * Dagger module for the edit-profile screen that builds a resource-based GenderMapper from the
 * application and a new DateMapper per request.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.RocketApplication;

import dagger.Provides;

@dagger.Module
public class EditProfileModule {

  @Provides
  public GenderMapper provideGenderMapper(RocketApplication context) {
    return new ResourcesGenderMapper(context);
  }

  @Provides
  public DateMapper provideBirthDateMapper() {
    return new DateMapper();
  }
}
