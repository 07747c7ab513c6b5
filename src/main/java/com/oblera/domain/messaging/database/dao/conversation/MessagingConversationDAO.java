/*
 * Room DAO for the conversations table and the partner, user and message rows tied to it. populate
 * merges one server ConversationResult into local rows inside a single transaction: it resolves or
 * creates the partner, finds the conversation or makes a new one, copies fields over, may update
 * the user's picture and reset the oldest-message marker, then updates or inserts. The
 * updateRtmStatus methods apply a real-time event to each matched conversation through
 * configureRealTime and one batch update.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.model.ItemIntegrationList;
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextApiResult;
import com.oblera.domain.messaging.repositories.model.api.RealTimeContextApiResult;
import com.oblera.domain.messaging.utils.DateFormatUtil;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

@Dao
public abstract class MessagingConversationDAO {

  @Transaction
  public ConversationModel populate(final ConversationResult conversationResult,
      final IntegrationContextApiMapper integrationContextApiMapper, final boolean needReset,
      final String oldestMessageToLoad) {

    final String conversationPartnerProfilePictureUrl = conversationResult.partnerProfilePictureUrl();
    final String conversationPartnerUserId = conversationResult.partnerId();
    final String conversationPartnerUserName = conversationResult.partnerName();
    final String conversationServerId = conversationResult.conversationId();

    // The partner is resolved first because its local row id becomes the conversation's partnerId
    // below.
    final PartnerModel partnerModel = populatePartner(conversationPartnerProfilePictureUrl, conversationPartnerUserId,
        conversationPartnerUserName, conversationServerId);

    final String itemType = conversationResult.itemType();
    final String itemId = conversationResult.itemId();
    final String pageHash = conversationResult.pageHash();
    final Integer unreadMessages = conversationResult.unreadMessages();
    final Date lastMessageDate = DateFormatUtil.getDate(conversationResult.lastMessageDate());
    final String peekPreviewMessage = conversationResult.lastMessagePreview();
    final List<IntegrationContextApiResult> apiResultList = conversationResult.getIntegrationContextApiResults();

    // Lookup order is server conversation id, then partner user id with item type and item id, and
    // only then a fresh model; the server id is written onto whichever model is used.
    ConversationModel conversationModel = getConversation(conversationServerId);
    if (ObjectsUtils.isNull(conversationModel)) {
      conversationModel = getConversation(conversationPartnerUserId, itemType, itemId);
      if (ObjectsUtils.isNull(conversationModel)) {
        conversationModel = new ConversationModel();
      }
    }

    conversationModel.setConversationServerId(conversationServerId);
    conversationModel.setPartnerId(partnerModel.getId());
    conversationModel.setItemId(itemId);
    conversationModel.setItemType(itemType);

    // A null unread count leaves the stored value alone, while date, preview and page hash are set
    // from the result on every call.
    if (ObjectsUtils.isNonNull(unreadMessages)) {
      conversationModel.setUnreadMessages(unreadMessages);
    }

    conversationModel.setLastMessageDate(lastMessageDate);
    conversationModel.setLastMessagePreview(peekPreviewMessage);
    conversationModel.setPageHash(pageHash);

    conversationModel.setIntegrationContextList(integrationContextApiMapper.apply(apiResultList));

    // Presence status is applied only if it is non-empty and the stored model is not typing, so a
    // server snapshot does not replace a live typing state; the jid is applied only if non-empty.
    final RealTimeContextApiResult realTimeContext = conversationResult.realtimeContext();
    if (ObjectsUtils.isNonNull(realTimeContext)) {
      RealTimeEmbeddedModel realTimeEmbeddedModel = conversationModel.getRealTime();
      if (ObjectsUtils.isNull(realTimeEmbeddedModel)) {
        realTimeEmbeddedModel = new RealTimeEmbeddedModel();
      }
      if (ObjectsUtils.isNotEmpty(realTimeContext.getPresenceStatus()) && realTimeEmbeddedModel.isNonTyping()) {
        realTimeEmbeddedModel.setStatus(realTimeContext.getPresenceStatus());
      }
      if (ObjectsUtils.isNotEmpty(realTimeContext.getJid())) {
        realTimeEmbeddedModel.setJid(realTimeContext.getJid());
      }
      conversationModel.setRealTime(realTimeEmbeddedModel);
    }

    // getUser reads only the first user row, and updateUser inserts with REPLACE, so a missing
    // user row is created here.
    final String userProfileImageUrl = conversationResult.userProfilePictureUrl();
    if (ObjectsUtils.isNotEmpty(userProfileImageUrl)) {
      UserModel userModel = getUser();
      if (ObjectsUtils.isNull(userModel)) {
        userModel = new UserModel();
      }
      userModel.setProfilePictureUrl(userProfileImageUrl);
      updateUser(userModel);
    }

    // Example: with needReset, oldestMessageToLoad "m1" and no stored message "m1", the marker
    // becomes "m1"; if "m1" is stored and the conversation already has a marker, it is cleared to
    // null. Without needReset the marker is kept.
    if (needReset) {
      final String oldestMessageId = checkIfOldestMessageIsAlreadyLoaded(oldestMessageToLoad, conversationModel);
      final String newOldestMessageId = (ObjectsUtils.isNotEmpty(oldestMessageId)) ? oldestMessageToLoad : null;
      conversationModel.setOldestMessageId(newOldestMessageId);
    }
    Timber.d("MessagingConversationDAO update %s", conversationModel);
    // hasId chooses update or insert; on insert the new row id is written back, so the returned
    // model matches the stored row.
    if (conversationModel.hasId()) {
      updateConversation(conversationModel);
    } else {
      final long inserted = insertConversation(conversationModel);
      conversationModel.setId(inserted);
    }
    return conversationModel;
  }

  /**
   * Returns the id when it is non-empty and either no message with that server id is stored or the
   * conversation has no oldest-message id yet; otherwise returns null.
   */
  @Nullable
  private String checkIfOldestMessageIsAlreadyLoaded(@Nullable final String oldestMessage,
      final ConversationModel conversationModel) {
    if (ObjectsUtils.isEmpty(oldestMessage)) {
      return null;
    }
    final MessageModel messageModel = getMessageFromServerId(oldestMessage);
    if (ObjectsUtils.isNull(messageModel) || conversationModel.nonHasOldestMessageId()) {
      return oldestMessage;
    } else {
      return null;
    }
  }

  /**
   * Finds the partner by user server id, then through the conversation's partnerId. A new partner
   * is inserted with the given URL and name even if they are empty; an existing one changes only
   * on non-empty values and is then updated.
   */
  private PartnerModel populatePartner(final String conversationPartnerProfilePictureUrl,
      final String conversationPartnerUserId, final String conversationPartnerUserName,
      final String conversationServerId) {
    PartnerModel partnerModel = getPartner(conversationPartnerUserId);
    if (ObjectsUtils.isNull(partnerModel)) {
      partnerModel = getPartnerFromConversationId(conversationServerId);
      if (ObjectsUtils.isNull(partnerModel)) {
        partnerModel = new PartnerModel(conversationPartnerUserId);
        partnerModel.setProfilePictureUrl(conversationPartnerProfilePictureUrl);
        partnerModel.setName(conversationPartnerUserName);
        final long partnerId = insertPartner(partnerModel);
        partnerModel.setId(partnerId);
        return partnerModel;
      }
    }

    if (ObjectsUtils.isNotEmpty(conversationPartnerProfilePictureUrl)) {
      partnerModel.setProfilePictureUrl(conversationPartnerProfilePictureUrl);
    }

    if (ObjectsUtils.isNotEmpty(conversationPartnerUserName)) {
      partnerModel.setName(conversationPartnerUserName);
    }
    updatePartner(partnerModel);
    return partnerModel;
  }

  /**
   * Applies one real-time event to all conversations whose partner has the given user server id;
   * returns the batch update's row count, or 0 when nothing matches.
   */
  @Transaction
  public int updateRtmStatus(String realTimeMessageStatus, String jid, String senderServerId) {
    int countUpdatedItems = 0;
    final List<ConversationModel> conversations = getConversationsByPartnerId(senderServerId);
    if (ObjectsUtils.isNotEmpty(conversations)) {
      for (ConversationModel conversationModel : conversations) {
        configureRealTime(conversationModel, realTimeMessageStatus, jid);
      }
      countUpdatedItems = updateConversations(conversations);
    }

    return countUpdatedItems;
  }

  /**
   * Same as above, limited to conversations that also have the given item id.
   */
  @Transaction
  public int updateRtmStatus(String realTimeMessageStatus, String jid, String senderServerId, String itemServerId) {
    int countUpdatedItems = 0;
    final List<ConversationModel> conversationModels = getConversationByItemIdAndPartnerId(itemServerId, senderServerId);
    if (ObjectsUtils.isNotEmpty(conversationModels)) {
      for (ConversationModel conversationModel : conversationModels) {
        configureRealTime(conversationModel, realTimeMessageStatus, jid);
      }
      countUpdatedItems = updateConversations(conversationModels);
    }
    return countUpdatedItems;
  }

  /**
   * A status equal to "typing", ignoring case, sets the flag and keeps the old status: "TYPING"
   * gives isTyping true with the previous status, while "online" gives false and status "online".
   * Update time and jid are always set, and an existing embedded model is reused.
   */
  private void configureRealTime(ConversationModel conversationModel, String realTimeMessageStatus, String jid) {
    final boolean isTyping = "typing".equalsIgnoreCase(realTimeMessageStatus);
    RealTimeEmbeddedModel realTimeEmbeddedModel = (conversationModel.hasRealTime())
        ? conversationModel.getRealTime()
        : new RealTimeEmbeddedModel();
    realTimeEmbeddedModel.setTyping(isTyping);
    realTimeEmbeddedModel.setUpdateAt(new Date());
    realTimeEmbeddedModel.setJid(jid);
    if (!isTyping) {
      realTimeEmbeddedModel.setStatus(realTimeMessageStatus);
    }
    conversationModel.setRealTime(realTimeEmbeddedModel);
  }

  /**
   * REPLACE deletes a conflicting row before inserting; the returned long is the row id that
   * populate and InsertConversationDAO rely on.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insertConversation(ConversationModel conversationModel);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract long insertPartner(PartnerModel partner);

  @Query("select * from user limit 1")
  abstract UserModel getUser();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract long updateUser(UserModel userModel);

  /**
   * The long overload matches the local id; the String overloads match the server conversationId
   * column.
   */
  @Query("select * from conversations where id == :id limit 1")
  public abstract ConversationModel getConversation(long id);

  @Query("select * from conversations where conversationId == :serverConversationId limit 1")
  public abstract ConversationModel getConversation(String serverConversationId);

  @Query("select * from conversations where conversationId == :serverConversationId limit 1")
  public abstract ConversationModel getConversationAtomic(String serverConversationId);

  @Query("select * from conversations where conversationId == :serverConversationId limit 1")
  public abstract Flowable<ConversationModel> getConversationFlowable(String serverConversationId);

  @Query("select * from conversations where conversationId == :serverConversationId limit 1")
  public abstract Single<ConversationModel> getConversationSingle(String serverConversationId);

  /**
   * The partnerId parameter is a user server id, mapped through the subquery to local partner ids,
   * which the conversation's partnerId column stores.
   */
  @Query(
      "select * from conversations where itemId == :itemId and itemType == :itemType and partnerId in (select id " + "from partners where userServerId == :partnerId ) "
          + "limit 1")
  public abstract ConversationModel getConversation(String partnerId, String itemType, String itemId);

  @Query(
      "select * from conversations where itemId == :itemId and itemType == :itemType and partnerId in (select id " + "from partners where userServerId == :partnerId ) "
          + "limit 1")
  public abstract Flowable<ConversationModel> getConversationFlowable(String partnerId, String itemType,
      String itemId);

  @Query(
      "select * from conversations where itemId == :itemId and itemType == :itemType and partnerId in (select id " + "from partners where userServerId == :partnerId ) "
          + "limit 1")
  public abstract Single<ConversationModel> getConversationSingle(String partnerId, String itemType, String itemId);

  @Query("select * from conversations")
  public abstract Flowable<List<ConversationModel>> getConversationsList();

  @Query("select * from conversations")
  public abstract List<ConversationModel> getConversationsListAtomic();

  @Query("select * from conversations")
  public abstract Single<List<ConversationModel>> getSingleConversationsList();

  /**
   * The limit 1 sits inside the subquery, so one partner id is used, yet all of that partner's
   * conversations for the item are returned.
   */
  @Query(
      "select * from conversations where itemId = :itemId and partnerId in (select id from partners where "
          + "userServerId = :partnerServerId  limit 1)")
  abstract List<ConversationModel> getConversationByItemIdAndPartnerId(String itemId, String partnerServerId);

  @Query("select * from conversations where partnerId in (select id from partners where userServerId = :partnerServerId "
      + "limit 1)")
  abstract List<ConversationModel> getConversationsByPartnerId(String partnerServerId);

  /**
   * Both updateItemData forms set isAvailable to 1 on every conversation with that item id; only
   * this one also rewrites itemType.
   */
  @Query("update conversations set itemType = :itemType, itemPrice = :price , itemImage = :image , itemName = :name "
      + ", itemIntegration = :itemIntegrations , isAvailable = 1 where itemId == :id")
  public abstract void updateItemData(final String id, final String itemType, final String price, final String image,
      final String name, final ItemIntegrationList itemIntegrations);

  @Query(
      "update conversations set itemPrice = :price , itemImage = :image , itemName = :name , itemIntegration = "
          + ":itemIntegrations , isAvailable = 1 where itemId == :id")
  public abstract void updateItemData(final String id, final String price, final String image, final String name,
      final ItemIntegrationList itemIntegrations);

  /**
   * This form also requires a matching itemType; the next one matches on item id alone.
   */
  @Query("update conversations set isAvailable = 0 where itemId == :itemId and itemType == :itemType")
  public abstract void markItemAsNotAvailable(final String itemType, final String itemId);

  @Query("update conversations set isAvailable = 0 where itemId == :itemId")
  public abstract void markItemAsNotAvailable(final String itemId);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract int updateConversation(ConversationModel conversationModel);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract int updateConversations(List<ConversationModel> conversationModel);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  abstract void updatePartner(PartnerModel partnerModel);

  /**
   * Deletes by server conversation id and returns the deleted row count; messages are left
   * untouched.
   */
  @Query("delete from conversations where conversationId = :conversationId")
  public abstract int deleteConversation(String conversationId);

  @Query("delete from conversations")
  public abstract int deleteAllConversations();

  /**
   * Clears typing flags last updated before the given timestamp; rows that are not typing stay
   * unchanged.
   */
  @Query("update conversations set realTime_isTyping = 0 where realTime_isTyping = 1 and realTime_updateAt < :currentTimestamp")
  public abstract void invalidateStaleTyping(long currentTimestamp);

  @Query("select * from partners where userServerId == :partnerId limit 1")
  abstract PartnerModel getPartner(String partnerId);

  /**
   * Used by populatePartner when the lookup by user server id finds nothing.
   */
  @Query("select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId)"
      + " limit 1")
  abstract PartnerModel getPartnerFromConversationId(String serverConversationId);

  /**
   * populate uses this to check whether the oldest message to load is already stored.
   */
  @Query("select * from messages where messageId == :serverId limit 1")
  abstract MessageModel getMessageFromServerId(final String serverId);
}
