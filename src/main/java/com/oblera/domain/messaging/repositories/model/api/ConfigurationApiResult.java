/*
 * Gson model of the configuration response: the image service settings and the integration entries
 * read from the "integrations" key.
 */
package com.oblera.domain.messaging.repositories.model.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationApiResult {

	@SerializedName("imageServiceConfiguration")
	private final ImageServiceConfiguration imageServiceConfiguration;
	@SerializedName("integrations")
	private final List<IntegrationApiResult> integrationApiResultList;

	public ConfigurationApiResult(final ImageServiceConfiguration imageServiceConfiguration, final List<IntegrationApiResult> integrationApiResultList) {
		this.imageServiceConfiguration = imageServiceConfiguration;
		this.integrationApiResultList = integrationApiResultList;
	}

	public ImageServiceConfiguration getImageServiceConfiguration() {
		return imageServiceConfiguration;
	}

	/**
	 * Marked nullable, so callers must check it before iterating.
	 */
	@Nullable
	public List<IntegrationApiResult> getIntegrationApiResultList() {
		return integrationApiResultList;
	}
}
