package com.oblera.pulse.tracker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.pulse.tracker.internal.tracker.TrackerFactory;

/**
 * Static entry point only. Every create overload ends in TrackerFactory.create.
 */
public final class PulseTrackerFactory {

    /**
     * Create a new tracker instance. This is a relatively costly operation and should
     * be used with caution.
     * <p>
     * Consider using a single instance, and attach a global key/value pair to all emits
     * from this instance by using {@link PulseTracker#update(String, Object)}
     *
     * @param context       not null
     * @param environmentId the environmentId of the environment to receive the events
     * @param toggles       feature toggles to enable or disable specific tracker settings
     *
     * @return an instance of the tracker
     */
    @Deprecated
    public static GlobalPulseTracker create(@NonNull Context context, @NonNull String environmentId, @NonNull com.oblera.shared.events.util.FeatureToggles toggles) {
        // The conversion marks the deploy stage as explicitly set. This path is therefore not
        // equivalent to building the same values with the Builder, which leaves the flag off
        // unless setDeployStage is called.
        return create(context, environmentId, FeatureToggles.fromDeprecatedFeatureToggles(toggles));
    }

    /**
     * Create a new tracker instance. This is a relatively costly operation and should
     * be used with caution.
     * <p>
     * Consider using a single instance, and attach a global key/value pair to all emits
     * from this instance by using {@link PulseTracker#update(String, Object)}
     *
     * @param context       not null
     * @param environmentId the environmentId of the environment to receive the events
     *
     * @return an instance of the tracker
     */
    public static GlobalPulseTracker create(@NonNull Context context, @NonNull String environmentId) {
        // Uses FeatureToggles.getDefault(): opt-out state honoured, stage pro but unset, and no
        // deploy tag.
        return create(context, environmentId, FeatureToggles.getDefault());
    }

    /**
     * Create a new tracker instance. This is a relatively costly operation and should
     * be used with caution.
     * <p>
     * Consider using a single instance, and attach a global key/value pair to all emits
     * from this instance by using {@link PulseTracker#update(String, Object)}
     *
     * @param context       not null
     * @param environmentId the environmentId of the environment to receive the events
     * @param toggles       feature toggles to enable or disable specific tracker settings
     *
     * @return an instance of the tracker
     */
    public static GlobalPulseTracker create(@NonNull Context context, @NonNull String environmentId, @NonNull FeatureToggles toggles) {
        // Each call builds a new tracker. Repeated calls add instances rather than reuse one,
        // which is why the doc steers callers toward a single instance.
        return TrackerFactory.create(context, environmentId, toggles);
    }
}
