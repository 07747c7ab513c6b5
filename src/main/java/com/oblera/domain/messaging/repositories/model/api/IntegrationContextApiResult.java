package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One third-party integration attached to a conversation, with the actions it offers.
 */
public class IntegrationContextApiResult {

	@SerializedName("integrationName")
	private final String integrationName;
	/**
	 * A primitive, so a missing "completed" field reads as not completed.
	 */
	@SerializedName("completed")
	private final boolean completed;
	@SerializedName("actions")
	private final List<IntegrationContextActionApiResult> actionApiResults;

	public IntegrationContextApiResult(String integrationName, boolean completed, List<IntegrationContextActionApiResult> actionApiResults) {
		this.integrationName = integrationName;
		this.completed = completed;
		this.actionApiResults = actionApiResults;
	}

	public String getIntegrationName() {
		return integrationName;
	}

	public boolean isNotCompleted() {
		return !completed;
	}

	public List<IntegrationContextActionApiResult> getActionApiResults() {
		return actionApiResults;
	}
}
