/*
 * Hands out the installed version code from SplashModule: get() boxes the int into an Integer on
 * every call, while the static proxy returns the plain int. No null check is needed, because the
 * module returns a primitive.
 */
package com.oblera.android.rocket.features.splash;

import dagger.internal.Factory;

public final class SplashModule_ProvideSplashCurrentVersionFactory implements Factory<Integer> {
  private final SplashModule module;

  public SplashModule_ProvideSplashCurrentVersionFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.provideSplashCurrentVersion();
  }

  public static Factory<Integer> create(SplashModule module) {
    return new SplashModule_ProvideSplashCurrentVersionFactory(module);
  }

  public static int proxyProvideSplashCurrentVersion(SplashModule instance) {
    return instance.provideSplashCurrentVersion();
  }
}
