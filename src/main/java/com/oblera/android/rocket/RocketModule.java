/*
 * Supplies the core bindings of RocketComponent from the one RocketApplication passed in: Context,
 * preferences, Gson, analytics, authentication, the identity manager, filter data sources, and the
 * string and build-config helpers. Methods marked @Singleton run at most once per component. Their
 * results, above all the shared SharedPreferences, are reused by every binding that depends on
 * them.
 */
package com.oblera.android.rocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersContract;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersInMemory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersNetwork;
import com.oblera.android.rocket.features.navigation.discovery.filters.SharedPreferencesFiltersDataSource;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.AndroidStrings;
import com.oblera.android.rocket.utils.BuildConfigAgent;
import com.oblera.android.rocket.utils.StringsAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticsLocationProvider;
import com.oblera.login.Manager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class RocketModule {

  /**
   * Set once by the constructor. Every provider method reads resources, preferences and context
   * from it.
   */
  private RocketApplication application;

  public RocketModule(RocketApplication application) {
    this.application = application;
  }

  @Provides
  public RocketApplication provideApplication() {
    return application;
  }

  /**
   * Hands out the application Context rather than an Activity, so holders cannot keep a screen
   * alive.
   */
  @Provides
  public Context provideContext() {
    return application.getApplicationContext();
  }

  /**
   * Has no scope, so each injection gets a new Gson with default settings.
   */
  @Provides
  public Gson provideGson() {
    return new GsonBuilder().create();
  }

  @Provides @Singleton
  public AnalyticUtils provideAnalyticsUtils(SharedPreferences sharedPreferences, AnalyticsLocationProvider analyticsLocationProvider, Gson gson) {
    return new AnalyticUtils(application, sharedPreferences, analyticsLocationProvider, gson);
  }

  @Provides @Singleton
  public SharedPreferences provideSharedPreferences() {

    // Mode 0 is Context.MODE_PRIVATE. The RocketPreferences file is opened once and shared by
    // AuthenticationAgent, AnalyticUtils and SharedPreferencesFiltersDataSource.
    return application.getSharedPreferences("RocketPreferences",0);
  }

  @Provides
  @Named("AllCategories")
  public Category provideAllCategoriesCategory() {
    return Constants.getAllCategoriesOption(application.getResources());
  }

  @Provides @Singleton
  public AuthenticationAgent provideAuthenticationAgent(Manager identityManager, SharedPreferences preferences) {
    return AuthenticationAgent.create(application, identityManager, preferences);
  }

  @Provides @Singleton
  public Manager provideIdentityManager() {
    // Wraps the Manager singleton from getInstance. The @Singleton scope also keeps one reference
    // per graph.
    return Manager.getInstance();
  }

  @Provides @Singleton
  public SharedPreferencesFiltersDataSource provideLocationFiltersDataSource(
      SharedPreferences sharedPreferences) {
    return new SharedPreferencesFiltersDataSource(sharedPreferences);
  }

  @Provides @Singleton
  public CategoryFiltersContract.InMemory provideCategoryFiltersInMemory() {
    return new CategoryFiltersInMemory();
  }

  /**
   * Needs an ApolloClient bound under the name adsApolloClient by another module in the component;
   * without it the graph does not compile.
   */
  @Provides @Singleton
  public CategoryFiltersContract.Network provideCategoryFiltersNetwork(
      RocketAPIEndpoints rocketAPIEndpoints,
      HoustonValues houstonValues,
      @Named("adsApolloClient") ApolloClient adsApolloClient) {
    return new CategoryFiltersNetwork(rocketAPIEndpoints, houstonValues, adsApolloClient);
  }

  @Provides @Singleton
  public StringsAgent provideStringAgent() {
    return new AndroidStrings(application.getApplicationContext());
  }

  @Provides @Singleton
  public BuildConfigAgent provideBuildConfigAgent() {
    return new BuildConfigAgent();
  }

  @Provides @Singleton
  public LocalBroadcastManager provideLocalBroadcastManager() {
    return LocalBroadcastManager.getInstance(application);
  }
}
