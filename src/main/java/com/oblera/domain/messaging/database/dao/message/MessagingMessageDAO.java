/*
 * Declares the Room queries for the messages table; Room supplies the implementation. Messages
 * carry two ids: id is the local row id, and messageId is the server id. Many queries choose their
 * conversation through one of two subquery fragments. One fragment matches the conversation server
 * id, the other matches item type, item id and a partner's userServerId. Update and delete methods
 * return the number of rows affected. markAttachmentStatusAsIf is a compare-and-set: with row 7 at
 * attachment status 2, calling it with (7, 3, 2) returns 1, and repeating the call returns 0
 * because the status is now 3.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class MessagingMessageDAO {

    //region Messages
    public static final String SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1
            = "select * from messages where messageId == :serverId limit 1";

    /**
     * The padding spaces on both sides let this fragment be concatenated straight into larger SQL
     * strings. partnerId is matched against partners.userServerId, not against a partner row id.
     */
    private static final String SELECT_FROM_CONVERSATION_INFO
            = " (select id from conversations where itemType == :itemType and itemId"
            + " == :itemId and partnerId in (select id from partners where userServerId = :partnerId)) ";

    /**
     * The trailing space here is what separates the fragment from the following SQL in
     * getNewestMessageWithServerIdFromConversationServerId, whose next literal starts without one.
     */
    private static final String SELECT_FROM_CONVERSATION_ID
            = " (select id from conversations where conversationId == :conversationServerId) ";

    // Get a message by its server id
    @Query(SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1)
    public abstract Single<MessageModel> getMessageFromServerIdSingle(final String serverId);

    /**
     * Returns null when no row matches, while the Single variant above signals an error instead,
     * as Room does for Single results with no row.
     */
    @Query(SELECT_FROM_MESSAGES_WHERE_MESSAGE_ID_SERVER_ID_LIMIT_1)
    public abstract MessageModel getMessageFromServerId(final String serverId);

    /**
     * The limit 1 after a descending sort keeps only the newest timestamp in the conversation.
     */
    @Query("select timestampFromMessageServerId from messages where conversation == :conversationId"
            + " order by timestampFromMessageServerId desc limit 1")
    public abstract long getLastMessageDateFromConversationId(final long conversationId);

    // get messages of conversationId ordered by timestampFromMessageServerId desc
    @Query("select * from messages where conversation == :conversationId"
            + " order by timestampFromMessageServerId desc")
    public abstract List<MessageModel> getMessagesFromConversationId(
            long conversationId);

    // get messages by conversationServerId ordered by timestampFromMessageServerId desc
    @Query("select * from messages where conversation in " + SELECT_FROM_CONVERSATION_ID
            + " order by timestampFromMessageServerId desc")
    public abstract List<MessageModel> getMessagesFromConversationServerId(
            String conversationServerId);

    // get a message by id
    @Query("select * from messages where id == :id limit 1")
    public abstract MessageModel getMessageAtomic(long id);

    // get a message by id
    @Query("select * from messages where id == :id limit 1")
    public abstract Single<MessageModel> getMessage(long id);

    /**
     * The messageId is not null filter skips messages that have no server id yet, so the newest
     * message that does have one is returned.
     */
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_INFO
            + " and messageId is not null order by timestampFromMessageServerId desc limit 1")
    public abstract MessageModel getNewestMessageWithServerIdFromConversationInfo(
            String itemType, String itemId, String partnerId);

    /**
     * Depends on the trailing space of SELECT_FROM_CONVERSATION_ID before "and", because this
     * literal has no leading space.
     */
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_ID
            + "and messageId is not null order by timestampFromMessageServerId desc limit 1")
    public abstract MessageModel getNewestMessageWithServerIdFromConversationServerId(
            String conversationServerId);

    // Change the status of the message with the given server id
    @Query("update messages set message_status = :status where messageId == :messageServerId")
    public abstract int updateMessageStatus(String messageServerId, int status);

    // Change the attachment status of the message with the given server id
    @Query("update messages set attachment_status = :status where messageId == :messageServerId")
    public abstract int updateAttachmentStatus(String messageServerId, int status);

    // Change the status of the message
    @Query("update messages set message_status = :status where id == :id")
    public abstract int updateMessageStatus(long id, int status);

    // Change the status of the message
    @Query("update messages set attachment_status = :status where id == :id")
    public abstract int updateAttachmentStatus(long id, int status);

    // Mark message attachment_status according to input value
    // and filter message that has been change
    @Query("update messages set attachment_status = :nextStatus "
            + "where id == :id "
            + "and attachment_status = :currentStatus")
    public abstract int markAttachmentStatusAsIf(
            long id, int nextStatus, int currentStatus);

    /**
     * Room re-runs this query and emits a new list whenever the observed tables change. Room's
     * Flowable does not emit null, so a conversation with no messages emits an empty list.
     */
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_ID + " order by timestampFromMessageServerId desc")
    public abstract Flowable<List<MessageModel>> getMessagesFromConversationIdFlowable(
            String conversationServerId);

    /**
     * The live counterpart of the item and partner lookup, sorted newest first like the server-id
     * variant.
     */
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_INFO + " order by timestampFromMessageServerId desc")
    public abstract Flowable<List<MessageModel>> getMessagesFromConversationInfoFlowable(
            String itemType, String itemId, String partnerId);


    // Get all messages with the given statuses for a conversation server id
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_ID
            + " and message_status in(:messageStatus)"
            + " order by timestampFromMessageServerId")
    public abstract Single<List<MessageModel>> getIdleMessages(
            String conversationServerId, int[] messageStatus);

    // Get all messages with the given statuses for a conversation's item and partner
    @Query("select * from messages where conversation in "
            + SELECT_FROM_CONVERSATION_INFO
            + " and message_status in(:messageStatus)"
            + " order by timestampFromMessageServerId")
    public abstract Single<List<MessageModel>> getIdleMessages(
            String itemType,
            String itemId,
            String partnerId,
            int[] messageStatus);

    //endregion

    /** Insert message in database. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertMessage(final MessageModel message);

    /**
     * Matches the row by primary key and returns how many rows changed. A model whose id has no
     * matching row returns 0.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateMessage(final MessageModel message);

    /**
     * Returns the total number of rows changed across the whole list.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateMessages(final List<MessageModel> messages);

    /**
     * The parameter is compared with conversations.conversationId, the same server-id column that
     * SELECT_FROM_CONVERSATION_ID uses, not the local conversation row id.
     */
    @Query("delete from messages where conversation in "
            + "(select id from conversations where conversationId = :conversationId)")
    public abstract int deleteMessages(final String conversationId);

    /**
     * Keyed by local row id; returns 0 when no such row exists.
     */
    @Query("delete from messages where id = :messageId")
    public abstract int deleteMessage(final long messageId);

    /**
     * Has no WHERE clause, so it empties the whole table and returns the count of removed rows.
     */
    @Query("delete from messages")
    public abstract int deleteAllMessages();
}
