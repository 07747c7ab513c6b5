/*
 * One labelled link, read by Gson from the "label" and "href" keys; both are returned as read and
 * stay null when their key is missing.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class IntegrationContextActionApiResult {

	@SerializedName("label")
	private final String label;
	@SerializedName("href")
	private final String href;

	public IntegrationContextActionApiResult(String label, String href) {
		this.label = label;
		this.href = href;
	}

	public String getLabel() {
		return label;
	}

	public String getHref() {
		return href;
	}
}
