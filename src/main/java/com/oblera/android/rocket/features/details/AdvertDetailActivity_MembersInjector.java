/*
 * Fills the dependency fields of an `AdvertDetailActivity` from seven `javax.inject` providers,
 * following Dagger's `MembersInjector` interface. The providers are captured once, through the
 * constructor or `create`, and `injectMembers` then reads each of them on every call. Fields that
 * the base activity declares are filled by the base injector first, and then this class's own
 * fields are assigned. The static single-field setters let callers fill one field from a given
 * provider without building an injector.
 */
package com.oblera.android.rocket.features.details;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.mvp.custom.BaseActivity_MembersInjector;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. Every call to `injectMembers` calls `get()` on each of
 * them again rather than reusing values from an earlier call.
 */
public final class AdvertDetailActivity_MembersInjector
    implements MembersInjector<AdvertDetailActivity> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<ActivityResultHelper> activityResultHelperProvider;

  private final Provider<SignupNavigator> signupNavigatorProvider;

  private final Provider<Gson> gsonProvider;

  public AdvertDetailActivity_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<Gson> gsonProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.activityResultHelperProvider = activityResultHelperProvider;
    this.signupNavigatorProvider = signupNavigatorProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Swapping two providers of the
   * same type here would compile but wire the wrong dependency.
   */
  public static MembersInjector<AdvertDetailActivity> create(
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<SignupNavigator> signupNavigatorProvider,
      Provider<Gson> gsonProvider) {
    return new AdvertDetailActivity_MembersInjector(
        analyticUtilsProvider,
        sharedPreferencesProvider,
        categoriesAgentProvider,
        authenticationAgentProvider,
        activityResultHelperProvider,
        signupNavigatorProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(AdvertDetailActivity instance) {
    // Rejects null up front, before any provider is touched, so a null target never triggers
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the base activity's injection before the subclass fields are set.
    BaseActivity_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.categoriesAgent = categoriesAgentProvider.get();
    instance.authenticationAgent = authenticationAgentProvider.get();
    instance.activityResultHelper = activityResultHelperProvider.get();
    instance.signupNavigator = signupNavigatorProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Sets only `analyticUtils`. Unlike `injectMembers`, it does no null check on `instance`, so a
   * null instance fails with a plain `NullPointerException` on the field write.
   */
  public static void injectAnalyticUtils(
      AdvertDetailActivity instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectSharedPreferences(
      AdvertDetailActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectCategoriesAgent(
      AdvertDetailActivity instance, Provider<CategoriesAgent> categoriesAgentProvider) {
    instance.categoriesAgent = categoriesAgentProvider.get();
  }

  public static void injectAuthenticationAgent(
      AdvertDetailActivity instance, Provider<AuthenticationAgent> authenticationAgentProvider) {
    instance.authenticationAgent = authenticationAgentProvider.get();
  }

  public static void injectActivityResultHelper(
      AdvertDetailActivity instance, Provider<ActivityResultHelper> activityResultHelperProvider) {
    instance.activityResultHelper = activityResultHelperProvider.get();
  }

  public static void injectSignupNavigator(
      AdvertDetailActivity instance, Provider<SignupNavigator> signupNavigatorProvider) {
    instance.signupNavigator = signupNavigatorProvider.get();
  }

  public static void injectGson(
      AdvertDetailActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
