package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of "_embedded" in an inbox page.
 */
public class ConversationApiResultList {

	@SerializedName("conversations")
	private final List<ConversationApiResult> conversationApiResults;

	public ConversationApiResultList(List<ConversationApiResult> conversationApiResults) {
		this.conversationApiResults = conversationApiResults;
	}

	/**
	 * A missing "conversations" key reads as an empty list.
	 */
	public List<ConversationApiResult> getConversationApiResults() {
		return conversationApiResults == null ? new ArrayList<>() : conversationApiResults;
	}
}
