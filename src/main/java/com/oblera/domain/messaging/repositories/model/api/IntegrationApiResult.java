/*
 * Gson model of one entry in the configuration's "integrations" list, with snake_case JSON keys
 * mapped to camelCase fields.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class IntegrationApiResult {

	@SerializedName("name")
	private final String name;
	/**
	 * The JSON key is the plural "icons_url", while the field and its getter are singular.
	 */
	@SerializedName("icons_url")
	private final String iconUrl;
	@SerializedName("html")
	private final boolean html;
	@SerializedName("display_name")
	private final String displayName;

	public IntegrationApiResult(String name, String iconUrl, boolean html, String displayName) {
		this.name = name;
		this.iconUrl = iconUrl;
		this.html = html;
		this.displayName = displayName;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public boolean isHtml() {
		return html;
	}

	public String getDisplayName() {
		return displayName;
	}
}
