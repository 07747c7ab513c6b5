/*
 * Dagger factory that asks EditProfileModule for a DateMapper on every get() call, with no caching
 * between calls.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileModule_ProvideBirthDateMapperFactory implements Factory<DateMapper> {
  private final EditProfileModule module;

  public EditProfileModule_ProvideBirthDateMapperFactory(EditProfileModule module) {
    this.module = module;
  }

  @Override
  public DateMapper get() {
    // A null from the module becomes a NullPointerException with the quoted message instead of
    // reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideBirthDateMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateMapper> create(EditProfileModule module) {
    return new EditProfileModule_ProvideBirthDateMapperFactory(module);
  }
}
