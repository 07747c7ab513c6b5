/*
 * Singleton-scoped Dagger component built from AppModule and ConfigModule. Its builder binds the
 * executor, context, preference file, client id and feature toggles as ready instances, which the
 * modules can then request by type and name. Dagger's build() fails if any non-nullable bound
 * instance was never supplied.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.internal.AppModule;
import com.oblera.pulse.tracker.internal.config.ConfigManager;
import com.oblera.pulse.tracker.internal.config.ConfigModule;

import dagger.BindsInstance;
import dagger.Component;

import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
      AppModule.class,
      ConfigModule.class
    })
public interface TrackerComponent {

  @Component.Builder
  interface Builder {

    @BindsInstance
    Builder sequentialExecutor(@Named("SequentialExecutor") Executor executor);

    @BindsInstance
    Builder context(Context context);

    @BindsInstance
    Builder sharedPreferences(@Named("com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE") SharedPreferences prefs);

    @BindsInstance
    Builder clientId(@Named("clientId") String clientId);

    @BindsInstance
    Builder featureToggles(FeatureToggles featureToggles);

    TrackerComponent build();
  }

  // Calls the wrapper's @Inject method, which hands it the internal tracker.
  void inject(GlobalTrackerWrapper tracker);

  // The remote SDK config owner; WarmUp starts it once the tracker is configured.
  ConfigManager configManager();
}
