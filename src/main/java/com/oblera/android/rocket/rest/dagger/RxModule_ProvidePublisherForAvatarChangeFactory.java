/*
 * Exposes RxModule's avatar-change subject to the injection graph: get() calls the module method,
 * while create and the static proxy give the component and direct callers a way in.
 */
package com.oblera.android.rocket.rest.dagger;

import com.oblera.android.rocket.features.image.UploadImageStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

public final class RxModule_ProvidePublisherForAvatarChangeFactory
    implements Factory<Subject<UploadImageStateModel>> {
  private final RxModule module;

  public RxModule_ProvidePublisherForAvatarChangeFactory(RxModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each call yields a new PublishSubject; a null from the module
   * throws a NullPointerException with the given message.
   */
  @Override
  public Subject<UploadImageStateModel> get() {
    return Preconditions.checkNotNull(
        module.providePublisherForAvatarChange(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Subject<UploadImageStateModel>> create(RxModule module) {
    return new RxModule_ProvidePublisherForAvatarChangeFactory(module);
  }

  /**
   * Proxies {@link RxModule#providePublisherForAvatarChange()}.
   */
  public static Subject<UploadImageStateModel> proxyProvidePublisherForAvatarChange(
      RxModule instance) {
    return instance.providePublisherForAvatarChange();
  }
}
