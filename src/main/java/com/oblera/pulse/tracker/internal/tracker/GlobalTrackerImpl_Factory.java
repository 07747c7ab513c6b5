/*
 * Factory for GlobalTrackerImpl that pulls the context, client id and feature toggles from
 * providers. get() asks each provider anew and builds a new tracker every time, while
 * newGlobalTrackerImpl builds one directly from the values it is given.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.content.Context;

import com.oblera.pulse.tracker.FeatureToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalTrackerImpl_Factory implements Factory<GlobalTrackerImpl> {
	private final Provider<Context> contextProvider;

	private final Provider<String> clientIdProvider;

	private final Provider<FeatureToggles> featureTogglesProvider;

	public GlobalTrackerImpl_Factory(Provider<Context> contextProvider,
			Provider<String> clientIdProvider,
			Provider<FeatureToggles> featureTogglesProvider) {
		this.contextProvider = contextProvider;
		this.clientIdProvider = clientIdProvider;
		this.featureTogglesProvider = featureTogglesProvider;
	}

	@Override
	public GlobalTrackerImpl get() {
		// Provider order matches the constructor: context, client id, toggles. Nothing is cached,
		// so each call also re-runs the constructor's listener registration and initialisation
		// check.
		return new GlobalTrackerImpl(contextProvider.get(), clientIdProvider.get(), featureTogglesProvider.get());
	}

	public static GlobalTrackerImpl_Factory create(Provider<Context> contextProvider,
			Provider<String> clientIdProvider,
			Provider<FeatureToggles> featureTogglesProvider) {
		return new GlobalTrackerImpl_Factory(contextProvider, clientIdProvider, featureTogglesProvider);
	}

	public static GlobalTrackerImpl newGlobalTrackerImpl(Context context, String clientId,
			FeatureToggles featureToggles) {
		return new GlobalTrackerImpl(context, clientId, featureToggles);
	}
}
