/*
 * Supplies Dagger with the DeepLinkNavigator from DeepLinkModule.provideDeepLinkNavigator, which
 * takes no inputs; get() throws on a null result.
 */
package com.oblera.android.rocket.deeplink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkModule_ProvideDeepLinkNavigatorFactory
    implements Factory<DeepLinkNavigator> {
  private final DeepLinkModule module;

  public DeepLinkModule_ProvideDeepLinkNavigatorFactory(DeepLinkModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkNavigator get() {
    return Preconditions.checkNotNull(
        module.provideDeepLinkNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkNavigator> create(DeepLinkModule module) {
    return new DeepLinkModule_ProvideDeepLinkNavigatorFactory(module);
  }

  /**
   * Returns the module's value with no null check.
   */
  public static DeepLinkNavigator proxyProvideDeepLinkNavigator(DeepLinkModule instance) {
    return instance.provideDeepLinkNavigator();
  }
}
