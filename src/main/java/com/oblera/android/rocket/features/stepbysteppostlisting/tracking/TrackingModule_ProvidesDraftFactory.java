/*
 * Supplies an AdvertDetail draft to Dagger. On each get() it takes a DraftDataSource from its
 * provider and passes it to the module's providesDraft. get() throws a NullPointerException if the
 * module returns null. The static proxy calls the module directly and returns its result without
 * that check.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesDraftFactory implements Factory<AdvertDetail> {
  private final TrackingModule module;
  private final Provider<DraftDataSource> dataSourceProvider;

  public TrackingModule_ProvidesDraftFactory(
      TrackingModule module, Provider<DraftDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AdvertDetail get() {
    // The data source provider is queried on every call and nothing is cached, so whether the same
    // draft comes back depends on how the provider is scoped.
    return Preconditions.checkNotNull(module.providesDraft(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertDetail> create(
      TrackingModule module, Provider<DraftDataSource> dataSourceProvider) {
    return new TrackingModule_ProvidesDraftFactory(module, dataSourceProvider);
  }

  /** Proxies {@link TrackingModule#providesDraft(DraftDataSource)}. */
  public static AdvertDetail proxyProvidesDraft(
      TrackingModule instance, DraftDataSource dataSource) {
    return instance.providesDraft(dataSource);
  }
}
