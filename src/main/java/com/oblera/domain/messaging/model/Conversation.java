/*
 * Contract for a stored conversation: its id, partner, server ids, item details, last-message
 * data, unread count, embedded real-time and header models, and integration contexts. Most
 * presence checks are default methods that pass this to Conversation$$CC, which reads back through
 * the getters declared here. Implementations therefore supply only getters, setters and the
 * abstract checks. Real-time queries go through hasRealTime first, so a null getRealTime yields
 * false or null rather than an exception.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.HeaderEmbeddedModel;
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel;

import java.util.Date;
import java.util.List;

public interface Conversation extends ItemDataUi {

    long getId();


    void setId(long id);


    /**
     * True only when getId() is above zero, so 0 and negative ids read as absent.
     */
    default boolean hasId() {
        return Conversation$$CC.hasId(this);
    }


    long getPartnerId();


    void setPartnerId(long partnerId);


    @Nullable
    String getConversationServerId();


    @Nullable
    String getOldestMessageId();


    @Override
    @Nullable
    String getItemType();


    void setItemType(@Nullable String itemType);


    void setItemId(@Nullable String itemId);


    void setItemName(@Nullable String itemName);


    void setItemImage(@Nullable String itemImage);


    void setItemPrice(@Nullable String itemPrice);


    @Nullable
    Date getLastMessageDate();


    void setLastMessageDate(@Nullable Date lastMessageDate);


    @Nullable
    String getLastMessagePreview();


    int getUnreadMessages();


    void setUnreadMessages(int unreadMessages);


    @Nullable
    RealTimeEmbeddedModel getRealTime();


    void setRealTime(@Nullable RealTimeEmbeddedModel realTime);


    HeaderEmbeddedModel getHeader();


    void setHeader(HeaderEmbeddedModel header);


    void setLastMessagePreview(@Nullable String lastMessagePreview);


    void setOldestMessageId(@Nullable String oldestMessageId);


    void setConversationServerId(@Nullable String conversationId);


    /**
     * Returns null unless hasJid holds, which needs real-time data and a non-empty JID from it.
     */
    @Nullable
    default String getJid() {
        return Conversation$$CC.getJid(this);
    }


    default boolean hasRealTime() {
        return Conversation$$CC.hasRealTime(this);
    }


    /**
     * True only for a count above zero.
     */
    default boolean hasUnseenCounter() {
        return Conversation$$CC.hasUnseenCounter(this);
    }


    default boolean hasItemName() {
        return Conversation$$CC.hasItemName(this);
    }


    default boolean hasJid() {
        return Conversation$$CC.hasJid(this);
    }


    /**
     * Both this and isConnected return false when there is no real-time data.
     */
    default boolean isTyping() {
        return Conversation$$CC.isTyping(this);
    }


    default boolean isConnected() {
        return Conversation$$CC.isConnected(this);
    }


    boolean isAvailable();


    default boolean hasItemImage() {
        return Conversation$$CC.hasItemImage(this);
    }


    boolean hasItemIntegrations();


    List<IntegrationContext> getIntegrationContextList();


    /**
     * Uses ObjectsUtils.isNonNull, so an empty string counts as present, here and in hasItemId.
     * hasItemName and hasItemImage use isNotEmpty instead.
     */
    default boolean hasItemType() {
        return Conversation$$CC.hasItemType(this);
    }


    default boolean hasItemId() {
        return Conversation$$CC.hasItemId(this);
    }


    boolean hasItemIdOrItemType();


    boolean hasConversationIdOrItemIdOrItemType();


    boolean hasOldestMessageIdAndConversationId();


    boolean nonHasOldestMessageId();


    boolean hasOldestMessageId();


    boolean hasConversationId();
}
