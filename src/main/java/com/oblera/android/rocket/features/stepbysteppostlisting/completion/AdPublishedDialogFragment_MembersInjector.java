/*
 * Fills the presenter field of an AdPublishedDialogFragment from a Provider. Each injection makes
 * a fresh get call, so whether two fragments share a presenter depends only on what the provider
 * returns.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPublishedDialogFragment_MembersInjector
    implements MembersInjector<AdPublishedDialogFragment> {
  private final Provider<AdPublishedPresenter> presenterProvider;

  public AdPublishedDialogFragment_MembersInjector(
      Provider<AdPublishedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdPublishedDialogFragment> create(
      Provider<AdPublishedPresenter> presenterProvider) {
    return new AdPublishedDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdPublishedDialogFragment instance) {
    // A null target is rejected up front with a clear message rather than failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs the same field write without the null check, for callers that already hold the
   * instance.
   */
  public static void injectPresenter(
      AdPublishedDialogFragment instance, Provider<AdPublishedPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
