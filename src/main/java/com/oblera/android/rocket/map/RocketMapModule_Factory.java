/*
 * Builds a new RocketMapModule on each get(), taking the View from the provider at that moment.
 */
package com.oblera.android.rocket.map;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketMapModule_Factory implements Factory<RocketMapModule> {
  private final Provider<RocketMapPresenter.View> viewProvider;

  public RocketMapModule_Factory(Provider<RocketMapPresenter.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RocketMapModule get() {
    return new RocketMapModule(viewProvider.get());
  }

  public static Factory<RocketMapModule> create(Provider<RocketMapPresenter.View> viewProvider) {
    return new RocketMapModule_Factory(viewProvider);
  }

  /**
   * The argument is cast to RocketMapPresenter.View, so any other object fails with
   * ClassCastException here.
   */
  public static RocketMapModule newRocketMapModule(Object view) {
    return new RocketMapModule((RocketMapPresenter.View) view);
  }
}
