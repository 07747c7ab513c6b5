/*
 * Wraps a failure cause in a checked exception that skips recording its own stack trace; the cause
 * keeps its trace.
 */
package com.oblera.android.rocket.features.image.service;

/**
 * Exception upload avatar model
 */

public class UploadAvatarException extends Exception {

	public UploadAvatarException(Throwable throwable) {
		super(throwable);
	}

	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}
}
