/*
 * Gson model of an inbox page: the conversation list from "_embedded" plus the nextParams and
 * previousParams strings, any of which may be null.
 */
package com.oblera.domain.messaging.repositories.model.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InboxApiResult {

	@Nullable
	private final String nextParams;

	@Nullable
	private final String previousParams;

	@SerializedName("_embedded")
	private final ConversationApiResultList conversationApiResultList;

	/**
	 * The constructor takes previousParams before nextParams, so positional calls must follow this
	 * order to avoid swapping them.
	 */
	public InboxApiResult(@Nullable final ConversationApiResultList conversationApiResultList, @Nullable final String previousParams, @Nullable final String nextParams) {
		this.conversationApiResultList = conversationApiResultList;
		this.previousParams = previousParams;
		this.nextParams = nextParams;
	}

	@Nullable
	public ConversationApiResultList getConversationApiResultList() {
		return conversationApiResultList;
	}

	@Nullable
	public String getPreviousParams() {
		return previousParams;
	}

	@Nullable
	public String getNextParams() {
		return nextParams;
	}
}
