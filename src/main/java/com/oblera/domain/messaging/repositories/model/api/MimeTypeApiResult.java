/*
 * One accepted file type; Gson sets mimeType from the "mimeType" key, null if absent.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class MimeTypeApiResult {

	@SerializedName("mimeType")
	private final String mimeType;

	public MimeTypeApiResult(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMimeType() {
		return mimeType;
	}
}
