/*
 * Dagger factory that exposes the module's user id as the String binding named UserProfileId.
 */
package com.oblera.android.rocket.profile;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class PublicUserProfileModule_ProvideUserIdFactory implements Factory<String> {
  private final PublicUserProfileModule module;

  public PublicUserProfileModule_ProvideUserIdFactory(PublicUserProfileModule module) {
    this.module = module;
  }

  @SuppressWarnings("NullableProblems")
  @Override
  @Nullable
  public String get() {
    return module.provideUserId();
  }

  public static Factory<String> create(PublicUserProfileModule module) {
    return new PublicUserProfileModule_ProvideUserIdFactory(module);
  }
}
