/*
 * A provider that calls HelpModule.provideHelpWebViewClient on each get, so every call returns the
 * new instance the module builds.
 */
package com.oblera.android.rocket.features.navigation.help;

import dagger.internal.Factory;

public final class HelpModule_ProvideHelpWebViewClientFactory implements Factory<HelpWebViewClient> {
  private final HelpModule module;

  public HelpModule_ProvideHelpWebViewClientFactory(HelpModule module) {
    this.module = module;
  }

  @Override
  public HelpWebViewClient get() {
    HelpWebViewClient provided = module.provideHelpWebViewClient();
    // A null from the module becomes a NullPointerException here instead of an empty injected
    // field.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HelpWebViewClient> create(HelpModule module) {
    return new HelpModule_ProvideHelpWebViewClientFactory(module);
  }
}
