package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Presence of the partner and the jid that real-time events for the conversation go to.
 */
public class RealTimeContextApiResult {

	@SerializedName("presenceStatus")
	private final String presenceStatus;
	@SerializedName("jid")
	private final String jid;

	public RealTimeContextApiResult(String presenceStatus, String jid) {
		this.presenceStatus = presenceStatus;
		this.jid = jid;
	}

	public String getPresenceStatus() {
		return presenceStatus;
	}

	public String getJid() {
		return jid;
	}
}
