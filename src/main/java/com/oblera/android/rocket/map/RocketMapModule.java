/*
 * Holds the presenter's View given at construction and hands that same object to the dependency
 * graph.
 */
package com.oblera.android.rocket.map;

import dagger.Provides;

import javax.inject.Inject;

@dagger.Module
public class RocketMapModule {

  private RocketMapPresenter.View mView;

  @Inject
  public RocketMapModule(RocketMapPresenter.View view) {
    mView = view;
  }

  @Provides
  RocketMapPresenter.View provideRocketMapPresenterView() {
    return mView;
  }
}
