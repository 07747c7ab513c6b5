/*
 * Holds an immutable snapshot of one image upload: an integer state, an optional Uri and an
 * optional UploadAvatarException. Each constructor fixes the state once. Callers read progress
 * through the boolean getters, such as hasStarted, isUploading, hasComplete and hasError, rather
 * than through the raw value.
 */
package com.oblera.android.rocket.features.image;

import android.net.Uri;
import android.support.annotation.IntDef;

import com.oblera.android.rocket.features.image.service.UploadAvatarException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Upload image State
 */

public class UploadImageStateModel {

	// upload state value
	public static final int STATE_NOT_STARTED = -1;
	public static final int STATE_UPLOADING = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_COMPLETE = 2;

	/**
	 * Retention is SOURCE, so the annotation exists only for compile-time checks of arguments
	 * passed to the two-argument constructor.
	 */
	@IntDef(flag = false, value = {
			STATE_COMPLETE,
			STATE_UPLOADING,
			STATE_ERROR
	})

	@Retention(RetentionPolicy.SOURCE)
	public @interface UploadState {
	}

	private final int uploadState;
	private final Uri uri;
	private final UploadAvatarException exception;

	/**
	 * Creates the idle state with nothing attached, so hasStarted() returns false and both getters
	 * return null.
	 */
	public UploadImageStateModel() {
		this.uploadState = STATE_NOT_STARTED;
		this.uri = null;
		this.exception = null;
	}

	public UploadImageStateModel(Uri uri) {
		this.uploadState = STATE_NOT_STARTED;
		this.uri = uri;
		this.exception = null;
	}

	public UploadImageStateModel(@UploadState int uploadState, Uri uri) {
		this.uploadState = uploadState;
		this.uri = uri;
		this.exception = null;
	}

	/**
	 * The error state carries no Uri, so getUri() returns null here.
	 */
	public UploadImageStateModel(UploadAvatarException exception) {
		this.uploadState = STATE_ERROR;
		this.uri = null;
		this.exception = exception;
	}

	public Uri getUri() {
		return uri;
	}

	public UploadAvatarException getException() {
		return exception;
	}

	/**
	 * True for the uploading, error and complete states alike.
	 */
	public boolean hasStarted() {
		return uploadState != STATE_NOT_STARTED;
	}

	public boolean hasComplete() {
		return uploadState == STATE_COMPLETE;
	}

	public boolean hasError() {
		return uploadState == STATE_ERROR;
	}

	public boolean isUploading() {
		return uploadState == STATE_UPLOADING;
	}
}
