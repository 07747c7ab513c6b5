/*
 * Builds a HelpContentPresenter around a HelpContentAgent pulled from the provider on each get
 * call, so every call yields a new presenter. create is a static shorthand for the constructor.
 */
package com.oblera.android.rocket.helpcenter.content;

import com.oblera.android.rocket.helpcenter.content.data.HelpContentAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpContentPresenter_Factory implements Factory<HelpContentPresenter> {
  private final Provider<HelpContentAgent> agentProvider;

  public HelpContentPresenter_Factory(Provider<HelpContentAgent> agentProvider) {
    this.agentProvider = agentProvider;
  }

  @Override
  public HelpContentPresenter get() {
    return new HelpContentPresenter(agentProvider.get());
  }

  public static Factory<HelpContentPresenter> create(Provider<HelpContentAgent> agentProvider) {
    return new HelpContentPresenter_Factory(agentProvider);
  }
}
