/*
 * Produces a RequestPresenter wired to a SubmitRequestAgent fetched from the provider on every
 * get, so each presenter gets the agent its binding yields at that time.
 */
package com.oblera.android.rocket.helpcenter.request;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPresenter_Factory implements Factory<RequestPresenter> {
  private final Provider<SubmitRequestAgent> agentProvider;

  public RequestPresenter_Factory(Provider<SubmitRequestAgent> agentProvider) {
    this.agentProvider = agentProvider;
  }

  @Override
  public RequestPresenter get() {
    return new RequestPresenter(agentProvider.get());
  }

  public static Factory<RequestPresenter> create(Provider<SubmitRequestAgent> agentProvider) {
    return new RequestPresenter_Factory(agentProvider);
  }
}
