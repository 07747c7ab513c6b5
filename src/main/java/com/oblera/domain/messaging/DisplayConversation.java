package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One inbox row. Two rows are the same conversation when their ids match; the item title and
 * image are filled in later from the ad, and the bulk-deletion flag follows the selection.
 */
public class DisplayConversation implements Diff<DisplayConversation> {

    private final String conversationId;
    private final String partnerId;
    private final String partnerName;
    private final String partnerProfilePictureUrl;
    private final String itemId;
    private final String itemType;
    private String itemTitle;
    private String itemImage;
    private final String lastMessagePreview;
    private final Date lastMessageDate;
    private final int lastMessageAttachmentsCount;
    private final int unseenCounter;
    private final String pageHash;
    private final List<IntegrationContext> integrationContextList;
    private boolean selectedToBulkDeletion;

    public DisplayConversation(String conversationId, String partnerId, String partnerName,
                               @Nullable String partnerProfilePictureUrl, String itemId, String itemType,
                               @Nullable String itemTitle, @Nullable String itemImage, String lastMessagePreview,
                               Date lastMessageDate, int lastMessageAttachmentsCount, int unseenCounter,
                               String pageHash, @Nullable List<IntegrationContext> integrationContextList,
                               boolean selectedToBulkDeletion) {
        this.conversationId = conversationId;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.partnerProfilePictureUrl = partnerProfilePictureUrl;
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.itemImage = itemImage;
        this.lastMessagePreview = lastMessagePreview;
        this.lastMessageDate = lastMessageDate;
        this.lastMessageAttachmentsCount = lastMessageAttachmentsCount;
        this.unseenCounter = unseenCounter;
        this.pageHash = pageHash;
        this.integrationContextList = integrationContextList == null ? new ArrayList<>() : integrationContextList;
        this.selectedToBulkDeletion = selectedToBulkDeletion;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    @Nullable
    public String getPartnerProfilePictureUrl() {
        return partnerProfilePictureUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    @Nullable
    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(@Nullable String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public boolean hasItemTitle() {
        return ObjectsUtils.isNotEmpty(itemTitle);
    }

    @Nullable
    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(@Nullable String itemImage) {
        this.itemImage = itemImage;
    }

    public boolean hasAdImage() {
        return ObjectsUtils.isNotEmpty(itemImage);
    }

    public String getLastMessagePreview() {
        return lastMessagePreview;
    }

    public Date getLastMessageDate() {
        return lastMessageDate;
    }

    public int getLastMessageAttachmentsCount() {
        return lastMessageAttachmentsCount;
    }

    public int getUnseenCounter() {
        return unseenCounter;
    }

    public boolean hasUnseenCounter() {
        return unseenCounter > 0;
    }

    public String getPageHash() {
        return pageHash;
    }

    @NonNull
    public List<IntegrationContext> getIntegrationContextList() {
        return integrationContextList;
    }

    public boolean isSelectedToBulkDeletion() {
        return selectedToBulkDeletion;
    }

    public void setSelectedToBulkDeletion(boolean selectedToBulkDeletion) {
        this.selectedToBulkDeletion = selectedToBulkDeletion;
    }

    @Override
    public boolean areItemsTheSame(DisplayConversation newItem) {
        return equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(DisplayConversation newItem) {
        return areItemsTheSame(newItem)
                && ObjectsUtils.areEquals(partnerName, newItem.partnerName)
                && ObjectsUtils.areEquals(partnerProfilePictureUrl, newItem.partnerProfilePictureUrl)
                && ObjectsUtils.areEquals(itemTitle, newItem.itemTitle)
                && ObjectsUtils.areEquals(itemImage, newItem.itemImage)
                && ObjectsUtils.areEquals(lastMessagePreview, newItem.lastMessagePreview)
                && ObjectsUtils.areEquals(lastMessageDate, newItem.lastMessageDate)
                && lastMessageAttachmentsCount == newItem.lastMessageAttachmentsCount
                && unseenCounter == newItem.unseenCounter
                && ObjectsUtils.areEquals(integrationContextList, newItem.integrationContextList)
                && selectedToBulkDeletion == newItem.selectedToBulkDeletion;
    }

    /**
     * Equal by conversation id only, so sets and caches find a row again after it changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayConversation)) {
            return false;
        }
        return ObjectsUtils.areEquals(conversationId, ((DisplayConversation) o).conversationId);
    }

    @Override
    public int hashCode() {
        return conversationId == null ? 0 : conversationId.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayConversation{conversationId=" + conversationId + ", partnerId=" + partnerId
                + ", itemType=" + itemType + ", itemId=" + itemId + "}";
    }
}
