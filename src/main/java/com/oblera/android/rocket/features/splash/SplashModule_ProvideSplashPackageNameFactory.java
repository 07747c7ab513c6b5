/*
 * Hands out the package name from SplashModule. get() fails with a NullPointerException if the
 * module returns null, while the static proxy returns the module's value unchecked.
 */
package com.oblera.android.rocket.features.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashPackageNameFactory implements Factory<String> {
  private final SplashModule module;

  public SplashModule_ProvideSplashPackageNameFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideSplashPackageName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(SplashModule module) {
    return new SplashModule_ProvideSplashPackageNameFactory(module);
  }

  /**
   * Returns whatever the module gives, null included.
   */
  public static String proxyProvideSplashPackageName(SplashModule instance) {
    return instance.provideSplashPackageName();
  }
}
