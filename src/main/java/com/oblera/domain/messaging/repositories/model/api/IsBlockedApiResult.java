package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the block check. The server answers 404 instead when the user is not blocked.
 */
public class IsBlockedApiResult {

	@SerializedName("blockedUserId")
	private final String blockedUserId;
	@SerializedName("isBlockedUser")
	private final boolean isBlockedUser;

	public IsBlockedApiResult(String blockedUserId, boolean isBlockedUser) {
		this.blockedUserId = blockedUserId;
		this.isBlockedUser = isBlockedUser;
	}

	public String getBlockedUserId() {
		return blockedUserId;
	}

	public boolean getIsBlockedUser() {
		return isBlockedUser;
	}
}
