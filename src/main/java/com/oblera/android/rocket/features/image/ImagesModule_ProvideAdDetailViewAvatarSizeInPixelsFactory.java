/*
 * Supplies the detail_view_avatar size for Dagger. get takes the application from its provider at
 * call time and calls provideAdDetailViewAvatarSizeInPixels on the held module. The int result is
 * boxed to Integer and checked by Preconditions.checkNotNull, which throws with the quoted message
 * only on null. create builds a new factory, and the static proxy calls the module method directly
 * without a provider.
 */
package com.oblera.android.rocket.features.image;

import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImagesModule_ProvideAdDetailViewAvatarSizeInPixelsFactory implements Factory<Integer> {
  private final ImagesModule module;

  private final Provider<RocketApplication> applicationProvider;

  public ImagesModule_ProvideAdDetailViewAvatarSizeInPixelsFactory(ImagesModule module,
      Provider<RocketApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override public Integer get() {
    return Preconditions.checkNotNull(
        module.provideAdDetailViewAvatarSizeInPixels(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(ImagesModule module,
      Provider<RocketApplication> applicationProvider) {
    return new ImagesModule_ProvideAdDetailViewAvatarSizeInPixelsFactory(module, applicationProvider);
  }

  /** Proxies {@link ImagesModule#provideAdDetailViewAvatarSizeInPixels(RocketApplication)}. */
  public static int proxyProvideAdDetailViewAvatarSizeInPixels(ImagesModule instance,
      RocketApplication application) {
    return instance.provideAdDetailViewAvatarSizeInPixels(application);
  }
}
