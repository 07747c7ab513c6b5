/*
 * Gson fills the two final fields from the "path" and "contentType" keys; a key absent from the
 * JSON leaves its field null, and the getters return the values unchanged.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a message; the keys match ReplyMessageAttachmentRequest.
 */
public class AttachmentApiResult {

	@SerializedName("path")
	private final String path;
	@SerializedName("contentType")
	private final String contentType;

	public AttachmentApiResult(String path, String contentType) {
		this.path = path;
		this.contentType = contentType;
	}

	public String getPath() {
		return path;
	}

	public String getContentType() {
		return contentType;
	}
}
