/*
 * Read-only view shared by ConversationApiResult and CreateConversationApiResult, so either can be
 * handled alike. CreateConversationApiResult returns null from getIntegrationContextApiResults.
 */
package com.oblera.domain.messaging.repositories.model.api;

import java.util.List;

public interface ConversationResult {

	RealTimeContextApiResult realtimeContext();

	String userProfilePictureUrl();

	String partnerProfilePictureUrl();

	String partnerName();

	String partnerId();

	String lastMessagePreview();

	String lastMessageDate();

	String subject();

	String pageHash();

	Integer unreadMessages();

	String itemId();

	String itemType();

	String conversationId();

	List<IntegrationContextApiResult> getIntegrationContextApiResults();
}
