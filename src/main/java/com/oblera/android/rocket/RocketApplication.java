/*
 * Sets the app up when the process starts: crash reporting and logging first, then a process-wide
 * static Context, then the RocketComponent, which injects this class's own @Inject fields. After
 * that it sets up analytics and, outside Espresso runs, starts the Houston SDK. The component has
 * to be built before setUpAnalytics and houstonSDK.start, because both read injected fields that
 * stay null until inject runs. setUpAnalytics also registers lifecycle callbacks that count
 * resumed activities, and isAppForeground reads that count.
 */
package com.oblera.android.rocket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.VisibleForTesting;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.knocker.android.Knocker;
import com.oblera.android.rocket.features.messaging.MessagingModule;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.houston.HoustonModule;
import com.oblera.android.rocket.notifications.NotificationsModule;
import com.oblera.android.rocket.rest.dagger.NetworkModule;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.UITestUtils;
import com.oblera.android.rocket.utils.UtilsModule;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.AppboyAnalytics;
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics;
import com.oblera.android.rocket.utils.crashtracking.CrashReportingTree;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("Registered")
public class RocketApplication extends MultiDexApplication {

  /**
   * Set in onCreate. Until then it is null, so getApplicationContextStatic returns null and
   * getResourcesStatic throws NullPointerException.
   */
  private static Context appContext;
  private RocketComponent component;
  /**
   * Goes up on each activity resume and down half a second after each pause. isAppForeground
   * treats any value above zero as foreground.
   */
  private AtomicInteger numberOfActivitiesForeground = new AtomicInteger();

  @Inject HoustonSDK houstonSDK;
  @Inject RocketAPIEndpoints rocketAPIEndpoints;
  @Inject AnalyticUtils analyticUtils;
  @Inject AppsflyerAnalytics appsflyerAnalytics;
  @Inject AppboyAnalytics appboyAnalytics;
  @Inject AuthenticationAgent authenticationAgent;

  @Override public void onCreate() {
    super.onCreate();

    setupFabric();
    // Runs before the first Timber.d call, so the CrashReportingTree receives that log line.
    setUpLogging();
    Timber.d("onCreate");
    RocketApplication.setStaticContext(getApplicationContext());
    Knocker.init(this);
    // Must come before setUpAnalytics and houstonSDK.start, because it assigns the @Inject fields
    // they read.
    setUpComponent();
    AndroidThreeTen.init(this);
    setUpAnalytics();
    if (!UITestUtils.isEspresso()) {
      setupLeakCanary();
      enableStrictMode();
      houstonSDK.start();
    }
  }

  private void setupFabric() {
    Fabric.with(new Fabric.Builder(this)
        .kits(new Crashlytics())
        .debuggable(false)
        .build());
  }

  private void setUpAnalytics() {

    if (authenticationAgent.isUserAuthenticated()) {
      analyticUtils.identifyUser();
    } else {
      analyticUtils.resetUser();
    }
    appsflyerAnalytics.init();
    appboyAnalytics.init();
    // keep tracks of how many activities in foreground
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      // Created while onCreate runs, so the delayed decrements are posted to the Looper of that
      // thread, which is the main thread.
      Handler handler = new Handler();

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {
        analyticUtils.logSPTEvents();
      }

      @Override
      public void onActivityResumed(Activity activity) {
        // Checked before the increment, so the event fires only when the count was zero, that is,
        // when the app comes back from the background.
        if (!isAppForeground()) {
          Timber.d("app went to foreground");
          analyticUtils.sendAppActiveEvent();
        }
        numberOfActivitiesForeground.incrementAndGet();

      }

      @Override
      public void onActivityPaused(Activity activity) {
        // The decrement waits 500 ms so that moving between activities does not look like leaving
        // the app. With a count of 1, A pauses and B resumes at once; B still sees 1, so no
        // app-active event is sent. The count rises to 2, then drops back to 1 when the delayed
        // task runs.
        handler.postDelayed(() ->
            numberOfActivitiesForeground.decrementAndGet()
            , 500);
      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  /**
   * Protected so a subclass can supply its own setup. It is called only outside Espresso.
   */
  protected void setupLeakCanary() {
  }

  private void enableStrictMode() {
  }

  private void setUpComponent() {
    component = DaggerRocketComponent.builder()
        .rocketModule(new RocketModule(this))
        .networkModule(new NetworkModule(this))
        .utilsModule(new UtilsModule())
        .houstonModule(new HoustonModule(this))
        .notificationsModule(new NotificationsModule())
        .messagingModule(new MessagingModule(this))
        .build();

    component.inject(this);
  }

  private void setUpLogging() {

    Timber.plant(new CrashReportingTree());
  }

  private static void setStaticContext(Context context) {
    appContext = context.getApplicationContext();
  }

  public static Resources getResourcesStatic() {
    return appContext.getResources();
  }

  public static Context getApplicationContextStatic() {
    return appContext;
  }

  public RocketComponent getComponent() {
    return component;
  }

  public boolean isAppForeground() {
    return numberOfActivitiesForeground.get() > 0;
  }

  /**
   * Replaces the instance that getComponent returns. Fields already injected into this application
   * keep their old values.
   */
  @VisibleForTesting
  public void setComponent(RocketComponent component) {
    this.component = component;
  }

}
