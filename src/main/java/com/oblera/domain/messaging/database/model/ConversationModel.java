/*
 * Stores one conversation as a row of the Room "conversations" table, tied through partnerId to a
 * PartnerModel row, with the header and real-time state flattened into its own columns. Callers
 * read and write it through the Conversation accessors, and the has* helpers derive presence
 * checks from the stored server id and oldest message id. As a Diff implementation it tells list
 * diffing whether two rows are the same conversation, by local id, and whether their shown
 * contents match. The two integration lists are owned by the instance and are refilled in place by
 * their setters, never replaced.
 */
package com.oblera.domain.messaging.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.Conversation;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.model.ItemIntegrationList;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.oblera.domain.messaging.utils.ObjectsUtils.areEquals;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNotEmpty;

/**
 * The unique index on the conversationId column lets at most one row hold a given server id, and
 * the foreign key requires partnerId to match an existing partner id.
 */
@Entity(tableName = "conversations",
        indices = {@Index(value = "conversationId", unique = true), @Index(value = "partnerId", name = "partner")},
        foreignKeys = @ForeignKey(
                entity = PartnerModel.class,
                parentColumns = "id",
                childColumns = "partnerId"))
public class ConversationModel implements Conversation, Diff<ConversationModel> {

    // Final and created here, so getItemIntegration() and getItemIntegrationList() always return
    // this same live list; setItemIntegration copies into it instead of keeping the caller's list.
    @NonNull
    private final ItemIntegrationList itemIntegration = new ItemIntegrationList();
    @NonNull
    private final List<IntegrationContext> integrationContextList = new ArrayList<>();
    // Room assigns this local key on insert; areItemsTheSame() uses it alone for identity.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // Stored in the conversationId column covered by the unique index above.
    @ColumnInfo(name = "conversationId")
    @Nullable
    private String conversationServerId;
    @Embedded
    private HeaderEmbeddedModel header;
    private long partnerId;
    @Nullable
    private String oldestMessageId;
    @Nullable
    private String itemId;
    @Nullable
    private String itemType;
    @Nullable
    private String itemPrice;
    @Nullable
    private String itemImage;
    @Nullable
    private String itemName;
    @Nullable
    private String lastMessagePreview;
    @Nullable
    private Date lastMessageDate;
    @Nullable
    private String pageHash;
    // The prefix gives each embedded field a "realTime_" column name, so they cannot clash with
    // this table's own columns.
    @Embedded(prefix = "realTime_")
    @Nullable
    private RealTimeEmbeddedModel realTime;
    // Defaults to true, so a new conversation counts as available until setAvailable(false) is
    // called.
    private boolean isAvailable = true;
    private int lastMessageAttachmentCount;
    private int unreadMessages;

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean conversationAvailable) {
        isAvailable = conversationAvailable;
    }

    @Override
    public boolean hasOldestMessageId() {
        return isNotEmpty(oldestMessageId);
    }

    @Override
    public boolean nonHasOldestMessageId() {
        return !hasOldestMessageId();
    }

    @Override
    public boolean hasConversationId() {
        return isNotEmpty(getConversationServerId());
    }

    @Override
    public boolean hasOldestMessageIdAndConversationId() {
        // Both the oldest message id and the server id must be non-empty; an empty string counts
        // as absent, just like null.
        return hasOldestMessageId() && hasConversationId();
    }

    @Override
    public boolean hasConversationIdOrItemIdOrItemType() {
        return hasConversationId() || hasItemIdOrItemType();
    }

    @Override
    public boolean hasItemIdOrItemType() {
        return hasItemId() || hasItemType();
    }

    @Override
    public boolean hasItemIntegrations() {
        return isNotEmpty(getItemIntegrationList());
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    @Override
    public String getConversationServerId() {
        return conversationServerId;
    }

    @Override
    public void setConversationServerId(@Nullable String conversationServerId) {
        this.conversationServerId = conversationServerId;
    }

    @Override
    public HeaderEmbeddedModel getHeader() {
        return header;
    }

    @Override
    public void setHeader(HeaderEmbeddedModel header) {
        this.header = header;
    }

    @Override
    public long getPartnerId() {
        return partnerId;
    }

    @Override
    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    @Nullable
    @Override
    public String getOldestMessageId() {
        return oldestMessageId;
    }

    @Override
    public void setOldestMessageId(@Nullable String oldestMessageId) {
        this.oldestMessageId = oldestMessageId;
    }

    @Nullable
    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
    }

    @Nullable
    @Override
    public String getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    @Nullable
    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(@Nullable String itemName) {
        this.itemName = itemName;
    }

    @Nullable
    @Override
    public String getLastMessagePreview() {
        return lastMessagePreview;
    }

    @Override
    public void setLastMessagePreview(@Nullable String lastMessagePreview) {
        this.lastMessagePreview = lastMessagePreview;
    }

    @Override
    public int getUnreadMessages() {
        return unreadMessages;
    }

    @Override
    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    @Nullable
    @Override
    public Date getLastMessageDate() {
        return lastMessageDate;
    }

    @Override
    public void setLastMessageDate(@Nullable Date lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    @Nullable
    @Override
    public RealTimeEmbeddedModel getRealTime() {
        return realTime;
    }

    @Override
    public void setRealTime(@Nullable RealTimeEmbeddedModel realTime) {
        this.realTime = realTime;
    }

    @Nullable
    @Override
    public String getItemPrice() {
        return itemPrice;
    }

    @Override
    public void setItemPrice(@Nullable String itemPrice) {
        this.itemPrice = itemPrice;
    }

    @Nullable
    @Override
    public String getItemImage() {
        return itemImage;
    }

    @Override
    public void setItemImage(@Nullable String itemImage) {
        this.itemImage = itemImage;
    }

    @Nullable
    public String getPageHash() {
        return pageHash;
    }

    public void setPageHash(@Nullable String pageHash) {
        this.pageHash = pageHash;
    }

    @Override
    public boolean areItemsTheSame(ConversationModel newItem) {
        return ObjectsUtils.isNonNull(newItem) && ObjectsUtils.areEquals(getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(ConversationModel newItem) {
        // Checks every displayed field after the id; isAvailable and lastMessageAttachmentCount
        // are not compared, so a change in only those two reports the contents as unchanged.
        return ObjectsUtils.isNonNull(newItem) && ObjectsUtils.areEquals(getId(), newItem.getId()) &&
                areEquals(getConversationServerId(), newItem.getConversationServerId()) &&
                areEquals(getHeader(), newItem.getHeader()) &&
                areEquals(getPartnerId(), newItem.getPartnerId()) &&
                areEquals(getOldestMessageId(), newItem.getOldestMessageId()) &&
                areEquals(getItemId(), newItem.getItemId()) &&
                areEquals(getItemType(), newItem.getItemType()) &&
                areEquals(getItemPrice(), newItem.getItemPrice()) &&
                areEquals(getItemImage(), newItem.getItemImage()) &&
                areEquals(getItemName(), newItem.getItemName()) &&
                areEquals(getLastMessagePreview(), newItem.getLastMessagePreview()) &&
                areEquals(getLastMessageDate(), newItem.getLastMessageDate()) &&
                areEquals(getPageHash(), newItem.getPageHash()) &&
                areEquals(isTyping(), newItem.isTyping()) &&
                areEquals(getUnreadMessages(), newItem.getUnreadMessages()) &&
                areEquals(getRealTime(), newItem.getRealTime()) &&
                areEquals(getIntegrationContextList(), newItem.getIntegrationContextList()) &&
                areEquals(getItemIntegration(), newItem.getItemIntegration());
    }

    public int getLastMessageAttachmentCount() {
        return lastMessageAttachmentCount;
    }

    public void setLastMessageAttachmentCount(int lastMessageAttachmentCount) {
        this.lastMessageAttachmentCount = lastMessageAttachmentCount;
    }

    @Override
    @NonNull
    public List<IntegrationContext> getIntegrationContextList() {
        return integrationContextList;
    }

    public void setIntegrationContextList(@NonNull List<IntegrationContext> integrationContextList) {
        // Clears first and then copies, so the stored list keeps its identity; an empty argument
        // leaves it empty.
        this.integrationContextList.clear();
        if (ObjectsUtils.isNotEmpty(integrationContextList)) {
            this.integrationContextList.addAll(integrationContextList);
        }
    }

    @Nullable
    @Override
    public List<String> getItemIntegrationList() {
        return itemIntegration;
    }

    @NonNull
    public ItemIntegrationList getItemIntegration() {
        return itemIntegration;
    }

    public void setItemIntegration(@NonNull ItemIntegrationList itemIntegration) {
        // The cast makes the call resolve to the private List<String> overload; without it the
        // call would pick this method again and recurse without end.
        setItemIntegration((List<String>) itemIntegration);
    }

    private void setItemIntegration(@NonNull List<String> itemIntegration) {
        // Clears and refills in place so that the final field and both getters keep pointing at
        // the same list.
        this.itemIntegration.clear();
        if (ObjectsUtils.isNotEmpty(itemIntegration)) {
            this.itemIntegration.addAll(itemIntegration);
        }
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the %d fields such as id, partnerId and unreadMessages formatted the
        // same on every device locale.
        return String.format(Locale.ROOT, "ConversationModel{itemIntegration=%s, getIntegrationContextList=%s, id=%d, conversationServerId='%s', header=%s, partnerId=%d, oldestMessageId='%s', itemId='%s', itemType='%s', itemPrice='%s', itemImage='%s', itemName='%s', lastMessagePreview='%s', lastMessageDate=%s, pageHash='%s', isAvailable=%s, lastMessageAttachmentCount=%d, unreadMessages=%d, realTime=%s}", itemIntegration, integrationContextList, id, conversationServerId, header, partnerId, oldestMessageId, itemId, itemType, itemPrice, itemImage, itemName, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, realTime);
    }
}
