package com.oblera.android.rocket.features.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * AdvertDetailsModule Factory
 */
public final class AdvertDetailsModule_ProvideAdvertValidatorFactory implements Factory<AdvertValidator> {
  private final AdvertDetailsModule module;

  public AdvertDetailsModule_ProvideAdvertValidatorFactory(AdvertDetailsModule module) {
    this.module = module;
  }

  @Override
  public AdvertValidator get() {
    // A null from the module becomes an exception here instead of reaching the consumer.
    return Preconditions.checkNotNull(module.provideAdvertValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory for AdvertDetailsModule
   *
   * @param module AdvertDetailsModule instance
   *
   * @return Factory for AdvertValidator.
   */
  public static Factory<AdvertValidator> create(AdvertDetailsModule module) {
    return new AdvertDetailsModule_ProvideAdvertValidatorFactory(module);
  }

  /**
   * Proxy for AdvertDetailsModule provideAdvertValidator.
   *
   * @param instance AdvertDetailsModule instance
   *
   * @return AdvertValidator provided by the module.
   */
  public static AdvertValidator proxyProvideAdvertValidator(AdvertDetailsModule instance) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideAdvertValidator();
  }
}
