package com.oblera.domain.messaging.repositories.model.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * File types the upload service accepts. A missing list means that kind of file is not supported.
 */
public class ImageServiceConfiguration {

	@SerializedName("images")
	private final List<MimeTypeApiResult> images;
	@SerializedName("documents")
	private final List<MimeTypeApiResult> documents;

	public ImageServiceConfiguration(List<MimeTypeApiResult> images, List<MimeTypeApiResult> documents) {
		this.images = images;
		this.documents = documents;
	}

	@Nullable
	public List<MimeTypeApiResult> getImages() {
		return images;
	}

	@Nullable
	public List<MimeTypeApiResult> getDocuments() {
		return documents;
	}
}
