/*
 * Dagger MembersInjector for BaseActivity: it holds an AnalyticUtils provider and writes the
 * provided instance into the activity's package-private field, which is why it sits in the same
 * package.
 */
package com.oblera.android.rocket.mvp.custom;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticUtils> analyticUtilsProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new BaseActivity_MembersInjector(analyticUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects null with a clear message before it touches the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * This static variant skips the null check, so a null instance fails with a NullPointerException
   * on the field write.
   */
  public static void injectAnalyticUtils(
      BaseActivity instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
