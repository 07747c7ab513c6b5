/*
 * Gson model of one conversation, used for example as a message page's "conversationContext". It
 * is exposed through ConversationResult so it can be handled like CreateConversationApiResult.
 * Fields without @SerializedName are matched by field name; two JSON keys differ from their field
 * names.
 */
package com.oblera.domain.messaging.repositories.model.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationApiResult implements ConversationResult {

	private final String conversationId;
	private final String itemId;
	private final String itemType;
	/**
	 * This is the only field with no ConversationResult counterpart. Being a primitive, it reads 0
	 * rather than null when never set.
	 */
	private final int lastMessageAttachmentsCount;
	private final String lastMessageDate;
	private final String lastMessagePreview;
	private final String pageHash;
	private final String partnerId;
	private final String partnerName;
	private final String partnerProfilePictureUrl;
	private final String subject;
	/**
	 * Filled from the "unseenCounter" key. CreateConversationApiResult has no such mapping and
	 * reads "unreadMessages" instead.
	 */
	@SerializedName("unseenCounter")
	private final Integer unreadMessages;
	private final String userProfilePictureUrl;
	/**
	 * May be null; RealTimeContextDTOMapper.map turns a null value into its UNDEFINED DTO.
	 */
	private final RealTimeContextApiResult realtimeContext;
	/**
	 * Read from the "integrations" key. CreateConversationApiResult returns null from the same
	 * interface method.
	 */
	@SerializedName("integrations")
	private final List<IntegrationContextApiResult> integrationContextApiResults;

	public ConversationApiResult(String conversationId, String itemId, String itemType, int lastMessageAttachmentsCount, String lastMessageDate, String lastMessagePreview, String pageHash, String partnerId, String partnerName, String partnerProfilePictureUrl, String subject, Integer unreadMessages, String userProfilePictureUrl, RealTimeContextApiResult realtimeContext, List<IntegrationContextApiResult> integrationContextApiResults) {
		this.conversationId = conversationId;
		this.itemId = itemId;
		this.itemType = itemType;
		this.lastMessageAttachmentsCount = lastMessageAttachmentsCount;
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
		this.integrationContextApiResults = integrationContextApiResults;
	}

	@NonNull
	@Override
	public String conversationId() {
		return conversationId;
	}

	@NonNull
	@Override
	public String itemId() {
		return itemId;
	}

	@NonNull
	@Override
	public String itemType() {
		return itemType;
	}

	/**
	 * Not declared in ConversationResult, so this count is reachable only through this concrete
	 * type.
	 */
	public int lastMessageAttachmentsCount() {
		return lastMessageAttachmentsCount;
	}

	@NonNull
	@Override
	public String lastMessageDate() {
		return lastMessageDate;
	}

	@NonNull
	@Override
	public String lastMessagePreview() {
		return lastMessagePreview;
	}

	@NonNull
	@Override
	public String pageHash() {
		return pageHash;
	}

	@NonNull
	@Override
	public String partnerId() {
		return partnerId;
	}

	@NonNull
	@Override
	public String partnerName() {
		return partnerName;
	}

	@Nullable
	@Override
	public String partnerProfilePictureUrl() {
		return partnerProfilePictureUrl;
	}

	@NonNull
	@Override
	public String subject() {
		return subject;
	}

	/**
	 * This returns a boxed Integer, so unboxing it to int throws NullPointerException if the field
	 * is null.
	 */
	@NonNull
	@Override
	public Integer unreadMessages() {
		return unreadMessages;
	}

	@Nullable
	@Override
	public String userProfilePictureUrl() {
		return userProfilePictureUrl;
	}

	@Nullable
	@Override
	public RealTimeContextApiResult realtimeContext() {
		return realtimeContext;
	}

	@Override
	@NonNull
	public List<IntegrationContextApiResult> getIntegrationContextApiResults() {
		return integrationContextApiResults;
	}
}
