/*
 * Concrete root tracker that sends built events through the static SPTEventTracker and relays
 * tracker state to observers. On construction it opens preference-backed persistence, listens for
 * changes, and initialises SPTEventTracker if it is not initialized yet. Tracked payloads go
 * through the receiving tracker's transform chain and are logged as events. JWE consumers are
 * bridged to agent listeners through a map, and environment id observers are kept in a list and
 * told whenever the persisted environmentId key changes.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.util.Consumer;
import com.oblera.spt.tracking.sdk.SPTEventTracker;
import com.oblera.spt.tracking.sdk.SPTEventTrackerAgent;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.oblera.spt.tracking.sdk.util.SPTEventTrackerJWEListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

class GlobalTrackerImpl extends BaseGlobalTracker {
	private static final String TAG = "ST:GlobalTrackerImpl";

	/**
	 * One listener per consumer; the map lets remove find the wrapper that was registered for a
	 * given consumer.
	 */
	@NonNull
	private final Map<Object, SPTEventTrackerJWEListener> jweListeners = new HashMap<>();

	@NonNull
	private final SharedPreferencesPersistence persistence;

	/**
	 * A list, so a consumer added twice is notified twice and each remove drops one occurrence;
	 * not synchronized.
	 */
	@NonNull
	private final List<Consumer<String>> envIdObservers = new ArrayList<>();

	@NonNull
	private final SharedPreferences.OnSharedPreferenceChangeListener internalListener;

	@Inject
	GlobalTrackerImpl(@NonNull Context context, @NonNull @Named("clientId") String clientId, @NonNull FeatureToggles featureToggles) {
		super(clientId, featureToggles);
		// Uses the application context, so the persistence does not retain the caller's context.
		persistence = new SharedPreferencesPersistence(context.getApplicationContext());
		internalListener = new InternalListener();
		persistence.registerOnSharedPreferenceChangeListener(internalListener);

		if (!SPTEventTracker.isInitialized()) {
			// Every stage other than pro selects the debug backend.
			boolean isDebugBack = featureToggles.getDeployStage() != BaseRoutableEvent.DeployStage.pro;
			SPTEventTracker.init(context, clientId, isDebugBack, null, featureToggles);
		}
	}

	@Override
	public void buildAndTrack(@NonNull BaseTracker tracker, @NonNull JsonObject params) {
		// Build the event to track
		JsonObject payload = tracker.build(params);
		// A transform returning null drops the event silently; otherwise Event construction may
		// still throw outside production if the provider is missing.
		if (payload == null) {
			return;
		}

		// Track as usual
		SPTEventTracker.logEvent(new BaseTracker.Event(payload, this));
	}

	//------------------------------------------------------------------------------------------------------------------
	// GlobalTrackerImpl
	//------------------------------------------------------------------------------------------------------------------

	@Deprecated
	private SPTEventTrackerAgent getAgent() {
		return SPTEventTracker.getAgent();
	}

	@Deprecated
	@Override
	public void addJweListener(@NonNull Consumer<String> jweConsumer) {
		SPTEventTrackerJWEListener listener = new SPTEventTrackerJWEListener(jweConsumer);
		// Re-adding the same consumer replaces its listener, and the old one is unregistered first
		// so the consumer is not called twice per change.
		SPTEventTrackerJWEListener previous = jweListeners.put(jweConsumer, listener);
		if (previous != null) {
			getAgent().getPersistence().unregisterEventTrackerJWEListener(previous);
		}
		getAgent().registerJWEListener(listener);
	}

	@Deprecated
	@Override
	public void removeJweListener(@NonNull Consumer<String> jweConsumer) {
		SPTEventTrackerJWEListener listener = jweListeners.remove(jweConsumer);
		getAgent().getPersistence().unregisterEventTrackerJWEListener(listener);
	}

	@Override
	public void addJweObserver(@NonNull Consumer<String> jweConsumer) {
		// Fetches the agent before registering, then hands the consumer the current JWE at once so
		// it need not wait for a change.
		SPTEventTrackerAgent agent = getAgent();
		addJweListener(jweConsumer);
		jweConsumer.accept(agent.getJwe());
	}

	@Override
	public void removeJweObserver(@NonNull Consumer<String> jweConsumer) {
		removeJweListener(jweConsumer);
	}

	@Override
	public void addEnvironmentIdObserver(@NonNull Consumer<String> environmentIdConsumer) {
		envIdObservers.add(environmentIdConsumer);
		// The current id is delivered immediately on add, not only on later changes.
		environmentIdConsumer.accept(persistence.readEnvironmentId());
	}

	@Override
	public void removeEnvironmentIdObserver(@NonNull Consumer<String> environmentIdConsumer) {
		envIdObservers.remove(environmentIdConsumer);
	}

	@Override
	public void setTrackingChoice(@NonNull TrackingChoice trackingChoice) {
		getAgent().setApplicationTrackingChoice(trackingChoice);
	}

	void notifyEnvironmentIdObservers() {
		// Skips the preference read when nobody is listening.
		if (envIdObservers.isEmpty()) {
			return;
		}
		// Iterates a copy, so an observer may add or remove observers during its callback without
		// a ConcurrentModificationException.
		List<Consumer<String>> consumers = new ArrayList<>(envIdObservers);
		// Read once, so every observer in one round gets the same value.
		String environmentId = persistence.readEnvironmentId();
		for (Consumer<String> listener : consumers) {
			listener.accept(environmentId);
		}
	}

	private class InternalListener implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Other keys in the same preferences are ignored.
			if ("environmentId".equals(key)) {
				notifyEnvironmentIdObservers();
			}
		}
	}
}
