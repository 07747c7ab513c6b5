/*
 * Fills the injected fields of AdvertDetailsFragment from Dagger providers. It holds one Provider
 * per field, and injectMembers takes a value from each and assigns it directly to the fragment's
 * package-visible field. The static create method builds an injector from the six providers, and
 * each static inject method sets one field on its own.
 */
package com.oblera.android.rocket.features.details;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertDetailsFragment_MembersInjector
    implements MembersInjector<AdvertDetailsFragment> {
  /**
   * Each provider is stored once at construction, and get() is called on every injection. Whether
   * that returns a shared or a new instance depends on the provider.
   */
  private final Provider<ActivityResultHelper> activityResultHelperProvider;

  private final Provider<SignupNavigator> signupNavigatorProvider;

  private final Provider<ReportLibrary> reportLibraryProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<AdvertDetailsPresenter> presenterProvider;

  /**
   * Provider order here must match the order used by create.
   */
  public AdvertDetailsFragment_MembersInjector(
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<ReportLibrary> reportLibraryProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AdvertDetailsPresenter> presenterProvider) {
    this.activityResultHelperProvider = activityResultHelperProvider;
    this.signupNavigatorProvider = signupNavigatorProvider;
    this.reportLibraryProvider = reportLibraryProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only forwards its six providers to the constructor in the same order.
   */
  public static MembersInjector<AdvertDetailsFragment> create(
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<ReportLibrary> reportLibraryProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AdvertDetailsPresenter> presenterProvider) {
    return new AdvertDetailsFragment_MembersInjector(
        activityResultHelperProvider,
        signupNavigatorProvider,
        reportLibraryProvider,
        analyticUtilsProvider,
        categoriesAgentProvider,
        presenterProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is called. Otherwise all six
   * fields are assigned, with the presenter last.
   */
  @Override
  public void injectMembers(AdvertDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityResultHelper = activityResultHelperProvider.get();
    instance.signupNavigator = signupNavigatorProvider.get();
    instance.reportLibrary = reportLibraryProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.categoriesAgent = categoriesAgentProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static single-field setters that take a value from the given provider and assign it, without
   * the null check done in injectMembers.
   */
  public static void injectActivityResultHelper(
      AdvertDetailsFragment instance, Provider<ActivityResultHelper> activityResultHelperProvider) {
    instance.activityResultHelper = activityResultHelperProvider.get();
  }

  public static void injectSignupNavigator(
      AdvertDetailsFragment instance, Provider<SignupNavigator> signupNavigatorProvider) {
    instance.signupNavigator = signupNavigatorProvider.get();
  }

  public static void injectReportLibrary(
      AdvertDetailsFragment instance, Provider<ReportLibrary> reportLibraryProvider) {
    instance.reportLibrary = reportLibraryProvider.get();
  }

  public static void injectAnalyticUtils(
      AdvertDetailsFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectCategoriesAgent(
      AdvertDetailsFragment instance, Provider<CategoriesAgent> categoriesAgentProvider) {
    instance.categoriesAgent = categoriesAgentProvider.get();
  }

  public static void injectPresenter(
      AdvertDetailsFragment instance, Provider<AdvertDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
