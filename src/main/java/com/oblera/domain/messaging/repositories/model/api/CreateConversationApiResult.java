/*
 * Gson model of the response to creating a conversation. It has the same conversation fields as
 * ConversationApiResult, without the attachment count or integrations, plus a message list under
 * "_embedded". It implements ConversationResult so it can be passed wherever that interface is
 * expected.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateConversationApiResult implements ConversationResult {

	private final String conversationId;
	private final String itemId;
	private final String itemType;
	private final String lastMessageDate;
	private final String lastMessagePreview;
	private final String pageHash;
	private final String partnerId;
	private final String partnerName;
	private final String partnerProfilePictureUrl;
	private final String subject;
	private final Integer unreadMessages;
	private final String userProfilePictureUrl;
	private final RealTimeContextApiResult realtimeContext;
	/**
	 * This is the same "_embedded" key and list type that ConversationMessagesApiResult uses for
	 * its messages.
	 */
	@SerializedName("_embedded")
	private final ConversationMessagesApiResultList conversationMessagesApiResultList;

	public CreateConversationApiResult(String conversationId, String itemId, String itemType, String lastMessageDate, String lastMessagePreview, String pageHash, String partnerId, String partnerName, String partnerProfilePictureUrl, String subject, Integer unreadMessages, String userProfilePictureUrl, RealTimeContextApiResult realtimeContext, ConversationMessagesApiResultList conversationMessagesApiResultList) {
		this.conversationId = conversationId;
		this.itemId = itemId;
		this.itemType = itemType;
		this.lastMessageDate = lastMessageDate;
		this.lastMessagePreview = lastMessagePreview;
		this.pageHash = pageHash;
		this.partnerId = partnerId;
		this.partnerName = partnerName;
		this.partnerProfilePictureUrl = partnerProfilePictureUrl;
		this.subject = subject;
		this.unreadMessages = unreadMessages;
		this.userProfilePictureUrl = userProfilePictureUrl;
		this.realtimeContext = realtimeContext;
		this.conversationMessagesApiResultList = conversationMessagesApiResultList;
	}

	/**
	 * Unlike ConversationApiResult, none of these getters carries nullability annotations, so
	 * treat every returned value as possibly null.
	 */
	@Override
	public String conversationId() {
		return conversationId;
	}

	@Override
	public String itemType() {
		return itemType;
	}

	@Override
	public String itemId() {
		return itemId;
	}

	@Override
	public String subject() {
		return subject;
	}

	@Override
	public Integer unreadMessages() {
		return unreadMessages;
	}

	@Override
	public String lastMessageDate() {
		return lastMessageDate;
	}

	@Override
	public String lastMessagePreview() {
		return lastMessagePreview;
	}

	@Override
	public String partnerId() {
		return partnerId;
	}

	@Override
	public String userProfilePictureUrl() {
		return userProfilePictureUrl;
	}

	@Override
	public String partnerProfilePictureUrl() {
		return partnerProfilePictureUrl;
	}

	@Override
	public String partnerName() {
		return partnerName;
	}

	@Override
	public RealTimeContextApiResult realtimeContext() {
		return realtimeContext;
	}

	/**
	 * Not declared in ConversationResult; the message list is available only on this type.
	 */
	public ConversationMessagesApiResultList getMessages() {
		return conversationMessagesApiResultList;
	}

	@Override
	public String pageHash() {
		return pageHash;
	}

	/**
	 * This always returns null, whatever the response contains, so code working through
	 * ConversationResult must handle a null list.
	 */
	@Override
	public List<IntegrationContextApiResult> getIntegrationContextApiResults() {
		return null;
	}
}
