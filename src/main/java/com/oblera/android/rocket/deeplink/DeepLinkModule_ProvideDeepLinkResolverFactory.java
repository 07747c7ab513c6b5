/*
 * Supplies Dagger with the DeepLinkResolver by passing the launcher list from launchersProvider to
 * DeepLinkModule.provideDeepLinkResolver. The list is fetched on every get() call, so the resolver
 * receives whatever the provider yields at that moment, and a null resolver makes get() throw.
 */
package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DeepLinkModule_ProvideDeepLinkResolverFactory
    implements Factory<DeepLinkResolver> {
  private final DeepLinkModule module;

  private final Provider<List<DeepLinkLauncher>> launchersProvider;

  public DeepLinkModule_ProvideDeepLinkResolverFactory(
      DeepLinkModule module, Provider<List<DeepLinkLauncher>> launchersProvider) {
    this.module = module;
    this.launchersProvider = launchersProvider;
  }

  @Override
  public DeepLinkResolver get() {
    return Preconditions.checkNotNull(
        module.provideDeepLinkResolver(launchersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkResolver> create(
      DeepLinkModule module, Provider<List<DeepLinkLauncher>> launchersProvider) {
    return new DeepLinkModule_ProvideDeepLinkResolverFactory(module, launchersProvider);
  }

  /**
   * Takes the list directly from the caller, bypassing the provider and the null check.
   */
  public static DeepLinkResolver proxyProvideDeepLinkResolver(
      DeepLinkModule instance, List<DeepLinkLauncher> launchers) {
    return instance.provideDeepLinkResolver(launchers);
  }
}
