package com.oblera.domain.messaging.tracking.events;

/**
 * The setters every event builder shares, so screens can fill in the common fields of any event.
 */
public interface MessagingBaseEventBuilder {

    MessagingBaseEventBuilder itemType(String itemType);

    MessagingBaseEventBuilder itemId(String itemId);

    MessagingBaseEventBuilder partnerId(String partnerId);

    MessagingBaseEventBuilder conversationId(String conversationId);

    MessagingBaseEventBuilder subject(String subject);

    MessagingBaseEventBuilder isNewConversation(Boolean isNewConversation);

    MessagingBaseEventBuilder from(int from);

    MessagingBaseEventBuilder extraTrackingData(String extraTrackingData);

    MessagingBaseEvent build();
}
