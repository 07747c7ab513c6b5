package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content of "_embedded" in a message page or a created conversation. Read as a field.
 */
public class ConversationMessagesApiResultList {

	@SerializedName("messages")
	public final List<MessageApiResult> messages;

	public ConversationMessagesApiResultList(List<MessageApiResult> messages) {
		this.messages = messages;
	}
}
