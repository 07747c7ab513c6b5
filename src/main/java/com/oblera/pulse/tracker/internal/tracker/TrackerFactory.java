/*
 * Static entry point that records the application context, creates a GlobalTrackerWrapper and
 * starts its asynchronous setup on the sequential executor. It returns the wrapper at once, and
 * the wrapper queues calls until setup completes.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.pulse.tracker.internal.ContextUtils;
import com.oblera.pulse.tracker.internal.ThreadUtils;

public class TrackerFactory {

  private static final String TAG = "ST:TrackerFactory";

  /**
   * Private constructor, so the class is used only through its static methods.
   */
  private TrackerFactory() {}

  @NonNull
  public static GlobalPulseTracker create(@NonNull Context context, @NonNull String clientId, @NonNull com.oblera.shared.events.util.FeatureToggles deprecatedFeatureToggles) {
    // Deprecated toggles are converted first, then handled by the main overload.
    return create(context, clientId, FeatureToggles.fromDeprecatedFeatureToggles(deprecatedFeatureToggles));
  }

  @NonNull
  public static GlobalPulseTracker create(@NonNull Context context, @NonNull String clientId) {
    return create(context, clientId, FeatureToggles.getDefault());
  }
  @NonNull
  public static GlobalPulseTracker create(@NonNull Context context, @NonNull String clientId, @NonNull FeatureToggles featureToggles) {
    // The application context is stored so WarmUp's background build can read it, along with the
    // shared preferences.
    ContextUtils.init(context.getApplicationContext());

    GlobalTrackerWrapper tracker = new GlobalTrackerWrapper(clientId, featureToggles);
    // Does not wait for setup, so callers may use the returned tracker immediately.
    new WarmUp(tracker, clientId, featureToggles).start(ThreadUtils.getSequentialExecutor());
    return tracker;
  }
}
