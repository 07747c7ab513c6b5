/*
 * Fills the @Inject fields of PublicUserProfileFragment from Dagger providers. injectMembers first
 * sets the five fields declared by AdsListFragment through AdsListFragment_MembersInjector, then
 * the fragment's own presenter, reportLibrary, signupNavigator and analyticUtils, each with its
 * own get() call. The constructor and create take the same eight providers in the same order, and
 * the static inject methods each set one field of the fragment.
 */
package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.navigation.AdsListFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used by the fragment's component when inject(this) runs in initDaggerComponent.
 */
public final class PublicUserProfileFragment_MembersInjector implements MembersInjector<PublicUserProfileFragment> {
  /**
   * Feeds both the base class's analytics field and the fragment's own analyticUtils field; each
   * gets its own get() call, so whether they share one instance depends on how the provider is
   * scoped.
   */
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CreateSearchFilters> createSearchFiltersProvider;

  private final Provider<RegionsAgent> regionsAgentProvider;

  private final Provider<CategoriesAgent> categoryAgentProvider;

  private final Provider<PublicUserProfilePresenter> presenterProvider;

  private final Provider<ReportLibrary> reportLibraryProvider;

  private final Provider<SignupNavigator> signupNavigatorProvider;

  /**
   * The parameter order must match create and any caller that passes the providers by position,
   * because two of them share the AnalyticUtils type with nothing else to tell them apart.
   */
  public PublicUserProfileFragment_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<CategoriesAgent> categoryAgentProvider,
      Provider<PublicUserProfilePresenter> presenterProvider,
      Provider<ReportLibrary> reportLibraryProvider,
      Provider<SignupNavigator> signupNavigatorProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.createSearchFiltersProvider = createSearchFiltersProvider;
    this.regionsAgentProvider = regionsAgentProvider;
    this.categoryAgentProvider = categoryAgentProvider;
    this.presenterProvider = presenterProvider;
    this.reportLibraryProvider = reportLibraryProvider;
    this.signupNavigatorProvider = signupNavigatorProvider;
  }

  /**
   * A static entry point that does nothing more than call the constructor.
   */
  public static MembersInjector<PublicUserProfileFragment> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CreateSearchFilters> createSearchFiltersProvider,
      Provider<RegionsAgent> regionsAgentProvider,
      Provider<CategoriesAgent> categoryAgentProvider,
      Provider<PublicUserProfilePresenter> presenterProvider,
      Provider<ReportLibrary> reportLibraryProvider,
      Provider<SignupNavigator> signupNavigatorProvider) {
    return new PublicUserProfileFragment_MembersInjector(analyticUtilsProvider, dataManagerProvider, createSearchFiltersProvider, regionsAgentProvider, categoryAgentProvider, presenterProvider, reportLibraryProvider, signupNavigatorProvider);
  }

  @Override
  public void injectMembers(PublicUserProfileFragment instance) {
    // A null target fails at once with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first, so anything the fragment's own fields depend on in
    // AdsListFragment is already set.
    AdsListFragment_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    AdsListFragment_MembersInjector.injectDataManager(instance, dataManagerProvider);
    AdsListFragment_MembersInjector.injectCreateSearchFilters(instance, createSearchFiltersProvider);
    AdsListFragment_MembersInjector.injectRegionsAgent(instance, regionsAgentProvider);
    AdsListFragment_MembersInjector.injectCategoryAgent(instance, categoryAgentProvider);
    // Each get() here runs when inject(this) is called, so the presenter is built from the user id
    // and name of the fragment being injected.
    instance.presenter = presenterProvider.get();
    instance.reportLibrary = reportLibraryProvider.get();
    instance.signupNavigator = signupNavigatorProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Sets only the presenter field and leaves every other field unchanged.
   */
  public static void injectPresenter(PublicUserProfileFragment instance,
      Provider<PublicUserProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectReportLibrary(PublicUserProfileFragment instance,
      Provider<ReportLibrary> reportLibraryProvider) {
    instance.reportLibrary = reportLibraryProvider.get();
  }

  public static void injectSignupNavigator(PublicUserProfileFragment instance,
      Provider<SignupNavigator> signupNavigatorProvider) {
    instance.signupNavigator = signupNavigatorProvider.get();
  }

  public static void injectAnalyticUtils(PublicUserProfileFragment instance,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
