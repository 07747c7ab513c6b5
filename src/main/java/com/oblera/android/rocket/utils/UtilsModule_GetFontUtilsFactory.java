/*
 * Dagger factory that yields FontUtils from UtilsModule.getFontUtils, which caches it. A null
 * result is rejected, because the provider method is not marked @Nullable.
 */
package com.oblera.android.rocket.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_GetFontUtilsFactory implements Factory<FontUtils> {
  private final UtilsModule module;

  public UtilsModule_GetFontUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public FontUtils get() {
    return Preconditions.checkNotNull(
        module.getFontUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FontUtils> create(UtilsModule module) {
    return new UtilsModule_GetFontUtilsFactory(module);
  }
}
