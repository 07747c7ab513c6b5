/*
 * Holds one inbox conversation as ConversationsMapper produces it. It carries the item and title,
 * the last message's date, preview and attachment count, the conversation id and page hash. It
 * also holds partner details, both profile picture URLs, the unseen count, the real-time context
 * and the integration contexts. Fields are final, set once by the constructor and exposed through
 * getters only. Equality is the default identity check, because equals and hashCode are not
 * overridden.
 */
package com.oblera.domain.messaging.model;

import java.util.Date;
import java.util.List;

public class InboxConversation {
    private final ConversationItem item;
    private final String itemTitle;
    private final Date lastMessageDate;
    private final String conversationId;
    private final String pageHash;
    private final String partnerName;
    private final String partnerId;
    /**
     * Plain int with no range check, so any value passed in is kept as given.
     */
    private final int unseenCounter;
    private final String userProfilePictureUrl;
    private final String partnerProfilePictureUrl;
    private final String lastMessagePreview;
    private final RealTimeContext realTimeContext;
    private final int lastMessageAttachmentsCount;
    /**
     * Stored as given; neither the constructor nor the getter copies the list, so changes made
     * through any reference to it show here.
     */
    private final List<IntegrationContext> integrationContextList;

    /**
     * Parameters put the partner's picture URL before the user's, the reverse of the field order.
     * Both are Strings, so a swap by a caller would not be caught.
     */
    public InboxConversation(ConversationItem item,
                             String itemTitle,
                             Date lastMessageDate,
                             String conversationId,
                             String pageHash,
                             String partnerName,
                             String partnerId,
                             int unseenCounter,
                             String partnerProfilePictureUrl,
                             String userProfilePictureUrl,
                             String lastMessagePreview,
                             RealTimeContext realTimeContext,
                             int lastMessageAttachmentsCount,
                             List<IntegrationContext> integrationContextList) {
        this.item = item;
        this.itemTitle = itemTitle;
        this.lastMessageDate = lastMessageDate;
        this.conversationId = conversationId;
        this.pageHash = pageHash;
        this.partnerName = partnerName;
        this.partnerId = partnerId;
        this.unseenCounter = unseenCounter;
        this.userProfilePictureUrl = userProfilePictureUrl;
        this.partnerProfilePictureUrl = partnerProfilePictureUrl;
        this.lastMessagePreview = lastMessagePreview;
        this.realTimeContext = realTimeContext;
        this.lastMessageAttachmentsCount = lastMessageAttachmentsCount;
        this.integrationContextList = integrationContextList;
    }

    public ConversationItem getItem() {
        return item;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * Returns the stored Date itself, so mutating it changes this conversation's value too.
     */
    public Date getLastMessageDate() {
        return lastMessageDate;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getPageHash() {
        return pageHash;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public int getUnseenCounter() {
        return unseenCounter;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerProfilePictureUrl() {
        return partnerProfilePictureUrl;
    }

    public String getUserProfilePictureUrl() {
        return userProfilePictureUrl;
    }

    public String getLastMessagePreview() {
        return lastMessagePreview;
    }

    public RealTimeContext getRealTimeContext() {
        return realTimeContext;
    }

    public int getLastMessageAttachmentsCount() {
        return lastMessageAttachmentsCount;
    }

    public List<IntegrationContext> getIntegrationContextList() {
        return integrationContextList;
    }
}
