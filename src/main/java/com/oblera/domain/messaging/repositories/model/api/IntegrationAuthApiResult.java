/*
 * Gson maps the "flowUrl" key onto the final field; getFlowUrl returns it as read, null when the
 * key is absent.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class IntegrationAuthApiResult {

	@SerializedName("flowUrl")
	private final String flowUrl;

	public IntegrationAuthApiResult(String flowUrl) {
		this.flowUrl = flowUrl;
	}

	public String getFlowUrl() {
		return flowUrl;
	}
}
