/*
 * Root of a tracker tree that holds the client id, the feature toggles and the currently
 * identified user, and answers for itself as root, global tracker and parentless node. Child
 * trackers come from createChild, and every tracked payload is handed back to the root's abstract
 * buildAndTrack together with the tracker that received it. runsInProduction, true only for the
 * pro deploy stage, is what the tree consults to choose between throwing on bad input and quietly
 * dropping it.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.spt.tracking.sdk.models.IdentifiedUser;

public abstract class BaseGlobalTracker extends BaseTracker implements GlobalPulseTracker {
	private static final String TAG = "ST:BaseGlobalTracker";

	@NonNull
	private final FeatureToggles featureToggles;

	@NonNull
	private final String clientId;

	@Nullable
	private IdentifiedUser user;

	BaseGlobalTracker(@NonNull String clientId, @NonNull FeatureToggles featureToggles) {
		this.clientId       = clientId;
		this.featureToggles = featureToggles;
	}

	//------------------------------------------------------------------------------------------------------------------
	// Others
	//------------------------------------------------------------------------------------------------------------------

	@NonNull
	public FeatureToggles getFeatureToggles() {
		return featureToggles;
	}

	@NonNull
	public String getClientId() {
		return clientId;
	}

	@Nullable
	public IdentifiedUser getUser() {
		return user;
	}

	//------------------------------------------------------------------------------------------------------------------
	// GlobalPulseTracker
	//------------------------------------------------------------------------------------------------------------------

	@Override
	public void setUser(@NonNull String idType, @NonNull String id) {
		// IdentifiedUser takes the login system (realm) first and the id second.
		setUser(new IdentifiedUser(idType, id));
	}

	/**
	 * Single point where the user changes; both setUser(String, String) and clearUser route
	 * through here, so an override sees every change.
	 */
	protected void setUser(@Nullable IdentifiedUser identifiedUser) {
		user = identifiedUser;
	}

	@Override
	public void clearUser() {
		setUser((IdentifiedUser) null);
	}

	@Deprecated
	@Override
	public void clearUserId() {
		clearUser();
	}

	//------------------------------------------------------------------------------------------------------------------
	// BaseTracker
	//------------------------------------------------------------------------------------------------------------------

	@NonNull
	@Override
	protected BaseTracker createChild() {
		// Each call returns a new child; nothing is cached.
		return new TrackerImpl(this);
	}

	@NonNull
	@Override
	protected BaseGlobalTracker getRoot() {
		return this;
	}

	@Nullable
	@Override
	protected BaseTracker getParent() {
		// A null parent stops the recursion in BaseTracker.build at the root.
		return null;
	}

	@NonNull
	@Override
	public GlobalPulseTracker global() {
		return this;
	}

	@Override
	public boolean runsInProduction() {
		// Any other deploy stage counts as non-production, where malformed payloads throw instead
		// of being dropped.
		return getFeatureToggles().getDeployStage() == BaseRoutableEvent.DeployStage.pro;
	}

	//------------------------------------------------------------------------------------------------------------------
	// For internal use only
	//------------------------------------------------------------------------------------------------------------------

	public abstract void buildAndTrack(@NonNull BaseTracker tracker, @NonNull JsonObject params);
}
