/*
 * Builds the Dagger component on the executor thread and injects the wrapper there. Then, on the
 * main thread, it replays the wrapper's buffered calls and starts the config manager. Injection
 * must finish before configureInternalTracker runs, and AsyncTask's ordering between
 * doInBackground and onPostExecute guarantees that.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.internal.ContextUtils;
import com.oblera.pulse.tracker.internal.ThreadUtils;

import java.util.concurrent.Executor;

class WarmUp extends AsyncTask<Void, Void, TrackerComponent> {

  private static final String TAG = "ST:WarmUp";

  @NonNull
  private final GlobalTrackerWrapper wrapper;

  @NonNull
  private final String clientId;

  @NonNull
  private final FeatureToggles featureToggles;

  WarmUp(@NonNull GlobalTrackerWrapper wrapper, @NonNull String clientId, @NonNull FeatureToggles featureToggles) {
    this.wrapper = wrapper;
    this.clientId = clientId;
    this.featureToggles = featureToggles;
  }

  /**
   * Starts the {@code AsyncTask} on the given {@code executor}.
   *
   * @param executor Executor to run this task.
   */
  public void start(@NonNull Executor executor) {
    // AsyncTask allows one execution per instance, and a second start throws
    // IllegalStateException.
    executeOnExecutor(executor);
  }

  @Override
  @NonNull
  @WorkerThread
  protected TrackerComponent doInBackground(Void... ignore) {
    TrackerComponent component =
        DaggerTrackerComponent.builder()
            .sequentialExecutor(ThreadUtils.getSequentialExecutor())
            .context(ContextUtils.getApplicationContext())
            .sharedPreferences(ContextUtils.getSharedPreferences("com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE"))
            .clientId(clientId)
            .featureToggles(featureToggles)
            .build();
    // Done before returning so that onPostExecute finds the internal tracker already set.
    component.inject(wrapper);
    return component;
  }

  @Override
  protected void onPostExecute(@NonNull TrackerComponent component) {
    // Runs on the main thread, which matches the @MainThread requirement, and replays the queued
    // calls before the config manager is initialised.
    wrapper.configureInternalTracker();
    // Fetches the SDK config (CIS and collector urls) now and then daily.
    component.configManager().init();
  }
}
