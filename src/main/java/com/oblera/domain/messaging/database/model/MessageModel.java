/*
 * Stores one chat message as a row of the Room "messages" table, tied to its conversation through
 * the `conversation` column and the ConversationModel id. The static `create` methods fill every
 * persisted field and stamp `updateAt` with the current time. `equals` and `areItemsTheSame` match
 * on the local id only. `areContentsTheSame` compares the persisted fields, so a list diff can
 * tell a changed row from a new one. `isSameGroup` and `isSameTimeline` are not stored, and
 * callers set them through `setTimeAndGroupInfo`. The status and attachment checks are all
 * forwarded to static helpers on `Message$$CC` and `MessageWithAttachment$$CC`.
 */
package com.oblera.domain.messaging.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.Message$$CC;
import com.oblera.domain.messaging.model.MessageWithAttachment;
import com.oblera.domain.messaging.model.MessageWithAttachment$$CC;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The `conversation` index serves per-conversation lookups. The unique `messageId` index stops two
 * rows from holding the same server id, though SQLite still lets several rows hold NULL there. The
 * foreign key ties `conversation` to an existing ConversationModel `id`.
 */
@Entity(tableName = "messages",
        indices = {
            @Index(value = "conversation"),
            @Index(value = "messageId", unique = true)
        },
        foreignKeys = {
            @ForeignKey(entity = ConversationModel.class, parentColumns = "id", childColumns = "conversation")
        })
public class MessageModel implements MessageWithAttachment, Diff<MessageModel> {

    // Room assigns this id on insert, so it stays 0 until then; `hasId`, `equals` and `hashCode`
    // all depend on it.
    @PrimaryKey(autoGenerate = true)
    private long    id;
    // Persisted under the column name `messageId`. The getter marks it nullable, and `hasServerId`
    // is the check for whether one is set.
    @ColumnInfo(name = "messageId")
    private String  messageServerId;
    private long    conversation;
    @Embedded
    private AttachmentEmbeddedModel attachment;
    @ColumnInfo(name = "message_status")
    private int     status;
    // The defaults here and on `text` and `type` keep the non-null columns filled. `setSendDate`
    // and `setText` ignore null input, so these defaults survive a null argument.
    @NonNull
    private Date    sendDate    = new Date();
    @NonNull
    private String  text        = "";
    @NonNull
    private String  type        = "TEXT";
    private Map<String, String> typeAttributes;

    // `create` stamps this at build time. `areContentsTheSame` does not compare it, so a change to
    // it alone does not count as a content change.
    @ColumnInfo(name = "message_update_at")
    @NonNull
    private Date    updateAt = new Date();
    private boolean isDirectionIn;
    private boolean isFirst;//default false
    private long    timestampFromMessageServerId;
    // This field and `isSameGroup` are marked `@Ignore`, so they are not saved. A row read back
    // from the database has both false until `setTimeAndGroupInfo` sets them.
    @Ignore
    private boolean isSameTimeline;
    @Ignore
    private boolean isSameGroup;

    // Room and both `create` overloads build instances through this empty constructor, leaving the
    // field defaults in place.
    public MessageModel() {
    }


    public static MessageModel create(boolean isDirectionIn, @Nullable String text,
                                      String messageServerId, long timestampFromMessageServerId, @Nullable AttachmentEmbeddedModel attachment,
                                      @NonNull String type, @Nullable Map<String, String> typeAttributes, boolean isFirst,
                                      long conversation, int status) {
        // Delegates with the current time as `sendDate`, so the send date and `updateAt` are both
        // "now".
        return create(new Date(), isDirectionIn, text, messageServerId,
                      timestampFromMessageServerId, attachment, type, typeAttributes, isFirst, conversation, status);
    }

    public static MessageModel create(Date sendDate, boolean isDirectionIn, @Nullable String text,
                                      String messageServerId, long timestampFromMessageServerId, @Nullable AttachmentEmbeddedModel attachment,
                                      @NonNull String type, @Nullable Map<String, String> typeAttributes, boolean isFirst,
                                      long conversation, int status) {
        // A null `sendDate` or a null or empty `text` is ignored by its setter, leaving the
        // default of now or "". With `text` null, for example, `getText()` returns "".
        MessageModel message = new MessageModel();
        message.setSendDate(sendDate);
        message.setDirectionIn(isDirectionIn);
        message.setText(text);
        message.setMessageServerId(messageServerId);
        message.setTimestampFromMessageServerId(timestampFromMessageServerId);
        message.setAttachment(attachment);
        message.setType(type);
        message.setTypeAttributes(typeAttributes);
        message.setFirst(isFirst);
        message.setStatus(status);
        message.setUpdateAt(new Date());
        message.setConversation(conversation);
        return message;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    @Override
    public String getMessageServerId() {
        return messageServerId;
    }

    public void setMessageServerId(String messageServerId) {
        this.messageServerId = messageServerId;
    }

    public long getTimestampFromMessageServerId() {
        return timestampFromMessageServerId;
    }

    public void setTimestampFromMessageServerId(long timestampFromMessageServerId) {
        this.timestampFromMessageServerId = timestampFromMessageServerId;
    }

    @Override
    public long getConversation() {
        return conversation;
    }

    public void setConversation(long conversation) {
        this.conversation = conversation;
    }

    // Only status 3 counts as read; status 2 and every other value return false.
    @Override
    public boolean isRead() {
        return status == 3;
    }

    @Override
    public AttachmentEmbeddedModel getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentEmbeddedModel attachment) {
        this.attachment = attachment;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    // 3 = read, 2 = complete
    public void updateStatusReadOrComplete(boolean isRead) {
        setStatus(isRead ? 3 : 2);
    }

    @NonNull
    @Override
    public Date getSendDate() {
        return sendDate;
    }

    // A null date is silently ignored, which keeps `getSendDate` non-null.
    public void setSendDate(Date sendDate) {
        if (ObjectsUtils.isNonNull(sendDate)) {
            this.sendDate = sendDate;
        }
    }

    @NonNull
    @Override
    public String getText() {
        return text;
    }

    // Null and empty strings are both ignored, so this setter cannot reset text that is already
    // set back to "".
    public void setText(@Nullable String text) {
        if (ObjectsUtils.isNotEmpty(text)) {
            this.text = text;
        }
    }

    @NonNull
    @Override
    public String getType() {
        return type;
    }

    // Unlike `setText`, this has no guard, so the `@NonNull` annotation is the only thing keeping
    // a null out.
    public void setType(@NonNull String type) {
        this.type = type;
    }

    @Override
    public Map<String, String> getTypeAttributes() {
        return typeAttributes;
    }

    public void setTypeAttributes(Map<String, String> typeAttributes) {
        this.typeAttributes = typeAttributes;
    }

    @NonNull
    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(@NonNull Date updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public boolean isDirectionIn() {
        return isDirectionIn;
    }

    public void setDirectionIn(boolean isDirectionIn) {
        this.isDirectionIn = isDirectionIn;
    }


    @Override
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public boolean areItemsTheSame(MessageModel other) {
        // Two models are the same item when their local ids match, because `equals` compares
        // nothing else.
        return equals(other);
    }

    @Override
    public boolean areContentsTheSame(MessageModel other) {
        // The created and sending states are treated as one. For example, an outgoing message that
        // moves from created to sending, with nothing else changed, still reports equal contents.
        // `updateAt`, `isSameGroup` and `isSameTimeline` are not compared.
        return ObjectsUtils.isNonNull(other)
                && ObjectsUtils.areEquals(getId(), other.getId())
                && ObjectsUtils.areEquals(getMessageServerId(), other.getMessageServerId())
                && ObjectsUtils.areEquals(getTimestampFromMessageServerId(), other.getTimestampFromMessageServerId())
                && ObjectsUtils.areEquals(getConversation(), other.getConversation())
                && ObjectsUtils.areEquals(getAttachment(), other.getAttachment())
                // Created and sending count as the same status here
                && (isCreatedOrSending() && other.isCreatedOrSending() || getStatus() == other.getStatus())
                && ObjectsUtils.areEquals(getSendDate(), other.getSendDate())
                && ObjectsUtils.areEquals(getText(), other.getText())
                && ObjectsUtils.areEquals(getType(), other.getType())
                && ObjectsUtils.areEquals(getTypeAttributes(), other.getTypeAttributes())
                && ObjectsUtils.areEquals(isDirectionIn(), other.isDirectionIn())
                && ObjectsUtils.areEquals(isFirst(), other.isFirst());
    }

    // The arguments arrive as group first, then timeline, which is the reverse of the field order
    // above.
    public void setTimeAndGroupInfo(boolean isSameGroup, boolean isSameTimeline) {
        this.isSameGroup = isSameGroup;
        this.isSameTimeline = isSameTimeline;
    }

    @Override
    public boolean isSameTimeline() {
        return isSameTimeline;
    }

    /**
     * Check if the message is same of the next or previous time
     *
     * @return true if it's same group false if not
     */
    @Override
    public boolean isSameGroup() {
        return isSameGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof MessageModel)) { return false; }

        MessageModel model = (MessageModel) o;

        // Only the id is compared. Two models that are not yet inserted both have id 0, so they
        // compare equal whatever their content.
        return getId() == (model.getId());

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32, matching the id-only `equals`. For
        // example, id 5 gives 5.
        return (int) (getId() ^ (getId() >>> 32));
    }

    public boolean hasId() {
        // A positive id means the row has been inserted and Room has assigned it one.
        return id > 0;
    }

    @Override
    public String toString() {
        // `Locale.ROOT` keeps the digits and formatting of the output the same on every device
        // locale.
        return String.format(Locale.ROOT, "MessageModel{id=%d, messageServerId='%s', " +
                        "conversation=%d, attachment=%s, status=%d, sendDate=%s, text='%s', " +
                        "type='%s', " +
                        "typeAttributes=%s, isDirectionIn=%s, updateAt=%s, isFirst=%s}",
                id, messageServerId, conversation, attachment, status, sendDate, text, type,
                typeAttributes, isDirectionIn, updateAt, isFirst);
    }

    @Override
    public File getFile() {
        // This override and the others down to the end of the class hold no logic. Each passes
        // `this` to a static helper on `MessageWithAttachment$$CC` or `Message$$CC` and returns
        // its result.
        return MessageWithAttachment$$CC.getFile(this);
    }

    @Override
    public boolean hasAttachment() {
        return MessageWithAttachment$$CC.hasAttachment(this);
    }

    @Override
    public boolean hasFile() {
        return MessageWithAttachment$$CC.hasFile(this);
    }

    @Override
    public boolean hasServerId() {
        return Message$$CC.hasServerId(this);
    }

    @Override
    public boolean isAttachmentStatusErrorPermission() {
        return MessageWithAttachment$$CC.isAttachmentStatusErrorPermission(this);
    }

    @Override
    public boolean isCreated() {
        return Message$$CC.isCreated(this);
    }

    @Override
    public boolean isCreatedOrSending() {
        return Message$$CC.isCreatedOrSending(this);
    }

    @Override
    public boolean isDirectionOut() {
        return Message$$CC.isDirectionOut(this);
    }

    @Override
    public boolean isInServer() {
        return Message$$CC.isInServer(this);
    }

    @Override
    public boolean isMarkingRead() {
        return Message$$CC.isMarkingRead(this);
    }

    @Override
    public boolean isNonMarkingRead() {
        return Message$$CC.isNonMarkingRead(this);
    }

    @Override
    public boolean isNonRead() {
        return Message$$CC.isNonRead(this);
    }

    @Override
    public boolean isNonReadAndNonMarkingRead() {
        return Message$$CC.isNonReadAndNonMarkingRead(this);
    }

    @Override
    public boolean isNonSending() {
        return Message$$CC.isNonSending(this);
    }

    @Override
    public boolean isNonStatusFailed() {
        return Message$$CC.isNonStatusFailed(this);
    }

    @Override
    public boolean isReadOrMarkingRead() {
        return Message$$CC.isReadOrMarkingRead(this);
    }

    @Override
    public boolean isSending() {
        return Message$$CC.isSending(this);
    }

    @Override
    public boolean isStatusFailed() {
        return Message$$CC.isStatusFailed(this);
    }

    @Override
    public boolean nonHasAttachment() {
        return MessageWithAttachment$$CC.nonHasAttachment(this);
    }

    @Override
    public void setStatusCreated() {
        Message$$CC.setStatusCreated(this);
    }

    @Override
    public void setStatusSending() {
        Message$$CC.setStatusSending(this);
    }
}
