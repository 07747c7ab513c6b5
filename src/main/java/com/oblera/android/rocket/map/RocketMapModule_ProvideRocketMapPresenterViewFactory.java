/*
 * Exposes the View stored in a RocketMapModule as a factory. get() checks the result and throws
 * NullPointerException with the given message when the module holds null. The static proxy returns
 * the module's value without that check.
 */
package com.oblera.android.rocket.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketMapModule_ProvideRocketMapPresenterViewFactory
    implements Factory<RocketMapPresenter.View> {
  private final RocketMapModule module;

  public RocketMapModule_ProvideRocketMapPresenterViewFactory(RocketMapModule module) {
    this.module = module;
  }

  @Override
  public RocketMapPresenter.View get() {
    return Preconditions.checkNotNull(
        module.provideRocketMapPresenterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RocketMapPresenter.View> create(RocketMapModule module) {
    return new RocketMapModule_ProvideRocketMapPresenterViewFactory(module);
  }

  /**
   * Unlike get(), this path lets a null View through.
   */
  public static RocketMapPresenter.View proxyProvideRocketMapPresenterView(RocketMapModule instance) {
    return instance.provideRocketMapPresenterView();
  }
}
