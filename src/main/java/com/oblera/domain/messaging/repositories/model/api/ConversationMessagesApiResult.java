/*
 * Gson model of one page of a conversation: the message list from the "_embedded" key, the
 * conversation's context, and the nextParams and previousParams strings.
 */
package com.oblera.domain.messaging.repositories.model.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ConversationMessagesApiResult {

	@SerializedName("_embedded")
	private final ConversationMessagesApiResultList conversationMessagesApiResultList;
	@SerializedName("conversationContext")
	private final ConversationApiResult conversationApiResult;
	@SerializedName("nextParams")
	private final String nextParams;
	@SerializedName("previousParams")
	private final String previousParams;

	/**
	 * The parameter order differs from the field order: the conversation context comes first and
	 * the message list second.
	 */
	public ConversationMessagesApiResult(@Nullable final ConversationApiResult conversationApiResult, @NonNull final ConversationMessagesApiResultList conversationMessagesApiResultList,
										 @Nullable final String nextParams, @Nullable final String previousParams) {
		this.conversationApiResult = conversationApiResult;
		this.conversationMessagesApiResultList = conversationMessagesApiResultList;
		this.nextParams = nextParams;
		this.previousParams = previousParams;
	}

	@NonNull
	public ConversationMessagesApiResultList getMessages() {
		return conversationMessagesApiResultList;
	}

	/**
	 * Nullable, unlike getMessages, so check it before use.
	 */
	@Nullable
	public ConversationApiResult getConversationApiResult() {
		return conversationApiResult;
	}


	/**
	 * Both params getters may return null, so callers must check each one.
	 */
	@Nullable
	public String getNextParams() {
		return nextParams;
	}

	@Nullable
	public String getPreviousParams() {
		return previousParams;
	}

}
