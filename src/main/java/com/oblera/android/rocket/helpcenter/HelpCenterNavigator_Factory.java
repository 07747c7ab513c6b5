/*
 * Constructs a HelpCenterNavigator around a HelpCenterBuilder taken from the given provider. In
 * the component, that provider is the cached builder shared with HelpCenterLibrary.
 */
package com.oblera.android.rocket.helpcenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterNavigator_Factory implements Factory<HelpCenterNavigator> {
  private final Provider<HelpCenterBuilder> builderProvider;

  public HelpCenterNavigator_Factory(Provider<HelpCenterBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public HelpCenterNavigator get() {
    // Each call builds a new navigator; the component wraps this factory in DoubleCheck, so this
    // runs once.
    return new HelpCenterNavigator(builderProvider.get());
  }

  public static Factory<HelpCenterNavigator> create(Provider<HelpCenterBuilder> builderProvider) {
    return new HelpCenterNavigator_Factory(builderProvider);
  }
}
