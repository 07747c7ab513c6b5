/*
 * Obtains the app version name from HelpCenterModule on each get. The component caches the result
 * and exposes it through getAppVersionName and fragment injection.
 */
package com.oblera.android.rocket.helpcenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideVersionNameFactory implements Factory<String> {
  private final HelpCenterModule module;

  public HelpCenterModule_ProvideVersionNameFactory(HelpCenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A null version name from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(HelpCenterModule module) {
    return new HelpCenterModule_ProvideVersionNameFactory(module);
  }
}
