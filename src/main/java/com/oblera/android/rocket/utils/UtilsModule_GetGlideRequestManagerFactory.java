/*
 * Dagger factory that yields the Glide RequestManager. On each get() it fetches RocketApplication
 * from its provider, so the manager is bound to the application rather than to an activity. A null
 * from UtilsModule.getGlideRequestManager is rejected, because the method is not marked @Nullable.
 */
package com.oblera.android.rocket.utils;

import com.bumptech.glide.RequestManager;
import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetGlideRequestManagerFactory implements Factory<RequestManager> {
  private final UtilsModule module;
  private final Provider<RocketApplication> applicationProvider;

  public UtilsModule_GetGlideRequestManagerFactory(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RequestManager get() {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.getGlideRequestManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      UtilsModule module, Provider<RocketApplication> applicationProvider) {
    return new UtilsModule_GetGlideRequestManagerFactory(module, applicationProvider);
  }
}
