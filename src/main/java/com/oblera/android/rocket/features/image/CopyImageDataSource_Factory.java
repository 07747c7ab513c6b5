/*
 * Supplies CopyImageDataSource instances for Dagger. Each get builds a new data source and takes
 * the application, the Glide RequestManager and the avatar size from their providers at that
 * moment. create is the static entry point and returns a new factory on each call.
 */
package com.oblera.android.rocket.features.image;

import com.bumptech.glide.RequestManager;
import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopyImageDataSource_Factory implements Factory<CopyImageDataSource> {
  private final Provider<RocketApplication> applicationProvider;

  private final Provider<RequestManager> requestManagerProvider;

  /**
   * Its Integer is unboxed into the int parameter of the CopyImageDataSource constructor.
   */
  private final Provider<Integer> avatarSizeProvider;

  public CopyImageDataSource_Factory(Provider<RocketApplication> applicationProvider,
      Provider<RequestManager> requestManagerProvider, Provider<Integer> avatarSizeProvider) {
    this.applicationProvider = applicationProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.avatarSizeProvider = avatarSizeProvider;
  }

  @Override public CopyImageDataSource get() {
    return new CopyImageDataSource(applicationProvider.get(), requestManagerProvider.get(), avatarSizeProvider.get());
  }

  public static Factory<CopyImageDataSource> create(Provider<RocketApplication> applicationProvider,
      Provider<RequestManager> requestManagerProvider, Provider<Integer> avatarSizeProvider) {
    return new CopyImageDataSource_Factory(applicationProvider, requestManagerProvider, avatarSizeProvider);
  }
}
