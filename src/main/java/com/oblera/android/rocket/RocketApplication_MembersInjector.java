/*
 * Fills the six @Inject fields of a RocketApplication from their providers. It can set all of them
 * at once through injectMembers, or one at a time through the static inject methods. The
 * assignments write the fields directly, which compiles only because RocketApplication declares
 * them package-private in this same package.
 */
package com.oblera.android.rocket;

import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.AppboyAnalytics;
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RocketApplication_MembersInjector
    implements MembersInjector<RocketApplication> {
  /**
   * One provider per injected field. Each provider is asked for a value on every injection rather
   * than once at construction.
   */
  private final Provider<HoustonSDK> houstonSDKProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private final Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider;

  private final Provider<AppboyAnalytics> appboyAnalyticsProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injection
   * happens.
   */
  public RocketApplication_MembersInjector(
      Provider<HoustonSDK> houstonSDKProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider,
      Provider<AppboyAnalytics> appboyAnalyticsProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.houstonSDKProvider = houstonSDKProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.rocketAPIEndpointsProvider = rocketAPIEndpointsProvider;
    this.appsflyerAnalyticsProvider = appsflyerAnalyticsProvider;
    this.appboyAnalyticsProvider = appboyAnalyticsProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  /**
   * Builds the same injector as the constructor, but returns it through the MembersInjector
   * interface type.
   */
  public static MembersInjector<RocketApplication> create(
      Provider<HoustonSDK> houstonSDKProvider,
      Provider<AnalyticUtils> analyticUtilsProvider,
      Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider,
      Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider,
      Provider<AppboyAnalytics> appboyAnalyticsProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new RocketApplication_MembersInjector(
        houstonSDKProvider,
        analyticUtilsProvider,
        rocketAPIEndpointsProvider,
        appsflyerAnalyticsProvider,
        appboyAnalyticsProvider,
        authenticationAgentProvider);
  }

  /**
   * Calls get() on every provider, in field order from houstonSDK to authenticationAgent, so each
   * injection receives whatever the providers hand out at that moment. Passing null throws
   * NullPointerException before any provider is touched.
   */
  @Override
  public void injectMembers(RocketApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonSDK = houstonSDKProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
    instance.rocketAPIEndpoints = rocketAPIEndpointsProvider.get();
    instance.appsflyerAnalytics = appsflyerAnalyticsProvider.get();
    instance.appboyAnalytics = appboyAnalyticsProvider.get();
    // RocketApplication.setUpAnalytics reads this field and analyticUtils right after injection
    // returns, so both must be assigned before onCreate continues.
    instance.authenticationAgent = authenticationAgentProvider.get();
  }

  /**
   * Sets only houstonSDK and does not check the instance for null; a null instance fails with
   * NullPointerException on the assignment.
   */
  public static void injectHoustonSDK(
      RocketApplication instance, Provider<HoustonSDK> houstonSDKProvider) {
    instance.houstonSDK = houstonSDKProvider.get();
  }

  /**
   * Like injectHoustonSDK, each of these static helpers sets a single field from one get() call
   * and leaves the other fields untouched.
   */
  public static void injectAnalyticUtils(
      RocketApplication instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  public static void injectRocketAPIEndpoints(
      RocketApplication instance, Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider) {
    instance.rocketAPIEndpoints = rocketAPIEndpointsProvider.get();
  }

  public static void injectAppsflyerAnalytics(
      RocketApplication instance, Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider) {
    instance.appsflyerAnalytics = appsflyerAnalyticsProvider.get();
  }

  public static void injectAppboyAnalytics(
      RocketApplication instance, Provider<AppboyAnalytics> appboyAnalyticsProvider) {
    instance.appboyAnalytics = appboyAnalyticsProvider.get();
  }

  public static void injectAuthenticationAgent(
      RocketApplication instance, Provider<AuthenticationAgent> authenticationAgentProvider) {
    instance.authenticationAgent = authenticationAgentProvider.get();
  }
}
