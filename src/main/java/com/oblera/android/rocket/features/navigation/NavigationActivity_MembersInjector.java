/*
 * Fills the injectable fields of a NavigationActivity from five providers. A caller builds the
 * injector with create or the constructor, then calls injectMembers for each activity instance.
 * The analytics dependency is handed, still as a provider, to the base activity's injector. The
 * presenter, activity result helper, messaging library and help center library are read from their
 * providers and assigned directly. The static inject methods each set one field from a provider
 * that is passed in, for callers that inject fields one at a time.
 */
package com.oblera.android.rocket.features.navigation;

import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.custom.BaseActivity_MembersInjector;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<NavigationPresenter> presenterProvider;

  private final Provider<ActivityResultHelper> activityResultHelperProvider;

  private final Provider<MessagingLibrary> messagingLibraryProvider;

  private final Provider<HelpCenterLibrary> helpCenterLibraryProvider;

  /**
   * Keeps the providers themselves, not their values, so nothing is resolved until injectMembers
   * or an inject method runs.
   */
  public NavigationActivity_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<NavigationPresenter> presenterProvider,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<MessagingLibrary> messagingLibraryProvider,
      Provider<HelpCenterLibrary> helpCenterLibraryProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.presenterProvider = presenterProvider;
    this.activityResultHelperProvider = activityResultHelperProvider;
    this.messagingLibraryProvider = messagingLibraryProvider;
    this.helpCenterLibraryProvider = helpCenterLibraryProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<NavigationPresenter> presenterProvider,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<MessagingLibrary> messagingLibraryProvider,
      Provider<HelpCenterLibrary> helpCenterLibraryProvider) {
    return new NavigationActivity_MembersInjector(
        analyticUtilsProvider,
        presenterProvider,
        activityResultHelperProvider,
        messagingLibraryProvider,
        helpCenterLibraryProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Fails before any field is written, so a null target never ends up partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object is passed rather than its value, leaving the base injector to decide
    // when to read it.
    BaseActivity_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    // Each get call asks its provider again, so whether two activities share a presenter depends
    // only on how that provider is bound.
    instance.presenter = presenterProvider.get();
    instance.activityResultHelper = activityResultHelperProvider.get();
    instance.messagingLibrary = messagingLibraryProvider.get();
    instance.helpCenterLibrary = helpCenterLibraryProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null: a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectPresenter(
      NavigationActivity instance, Provider<NavigationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectActivityResultHelper(
      NavigationActivity instance, Provider<ActivityResultHelper> activityResultHelperProvider) {
    instance.activityResultHelper = activityResultHelperProvider.get();
  }

  public static void injectMessagingLibrary(
      NavigationActivity instance, Provider<MessagingLibrary> messagingLibraryProvider) {
    instance.messagingLibrary = messagingLibraryProvider.get();
  }

  public static void injectHelpCenterLibrary(
      NavigationActivity instance, Provider<HelpCenterLibrary> helpCenterLibraryProvider) {
    instance.helpCenterLibrary = helpCenterLibraryProvider.get();
  }
}
