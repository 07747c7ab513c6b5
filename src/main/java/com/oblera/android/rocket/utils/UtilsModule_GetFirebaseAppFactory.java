/*
 * Dagger factory that yields the FirebaseApp. On each get() it pulls RocketApplication from its
 * provider and hands it to UtilsModule.getFirebaseApp. A null result is turned into an exception,
 * because that provider method is not marked @Nullable.
 */
package com.oblera.android.rocket.utils;

import com.google.firebase.FirebaseApp;
import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetFirebaseAppFactory implements Factory<FirebaseApp> {
  private final UtilsModule module;
  private final Provider<RocketApplication> applicationProvider;

  public UtilsModule_GetFirebaseAppFactory(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseApp get() {
    // Each call reaches the module method again; any caching comes from the component's scoping,
    // not from this factory.
    return Preconditions.checkNotNull(
        module.getFirebaseApp(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseApp> create(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    return new UtilsModule_GetFirebaseAppFactory(module, applicationProvider);
  }
}
