/*
 * Stores and loads messaging conversations, the signed-in user and chat partners in SQLite through
 * a RoomDatabase, and also reads one row from the messages table. Writes copy model fields into
 * numbered placeholders, using insertion adapters, update adapters or shared statements that live
 * as long as the DAO. Each write runs between beginTransaction and endTransaction, so an exception
 * rolls the whole change back. Reads bind their arguments, walk a Cursor and rebuild each model
 * column by column, turning 0/1 integers into booleans, longs into Dates and text into lists or
 * maps through the type converters. Embedded header, real-time and attachment parts come back null
 * only when all of their columns are NULL. Several reads return plain values, others wrap the same
 * query in an RxJava Flowable that re-runs when named tables change, or in a Single that runs once
 * per subscription.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.HeaderEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.database.typeconverter.DateTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.IntegrationContextListConverter;
import com.oblera.domain.messaging.database.typeconverter.ItemIntegrationListTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.MapTypeConverter;
import com.oblera.domain.messaging.model.ItemIntegrationList;
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements each abstract query of MessagingConversationDAO against the RoomDatabase passed to
 * the constructor. The adapter and statement fields are declared without type arguments, which is
 * why unchecked warnings are suppressed here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class MessagingConversationDAO_Impl extends MessagingConversationDAO {
  // Database that every adapter, shared statement, query and transaction in this class runs
  // against. It is fixed at construction, so all work done by one instance goes to the same
  // database and shares its transaction state.
  private final RoomDatabase __db;

  // Upsert for one ConversationModel. Because the SQL is INSERT OR REPLACE, a row that clashes on
  // a unique key is deleted and the new row written in its place, so callers can store a
  // conversation without first checking whether it exists.
  private final EntityInsertionAdapter __insertionAdapterOfConversationModel;

  // Upsert for the user table, used by updateUser. Despite that method's name the write is an
  // INSERT OR REPLACE, so it also creates the row when none exists.
  private final EntityInsertionAdapter __insertionAdapterOfUserModel;

  // Upsert for the partners table, used by insertPartner. Like the conversation insert, it turns
  // an id of 0 into NULL so the database picks the key.
  private final EntityInsertionAdapter __insertionAdapterOfPartnerModel;

  // Updates a conversations row chosen by its local id. All 25 columns are rewritten from the
  // model, so any field the caller leaves null or at its default overwrites what was stored.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConversationModel;

  // Updates a partners row chosen by its local id, rewriting all ten columns from the passed
  // PartnerModel.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPartnerModel;

  // Reusable statement for the five-argument updateItemData. It refreshes the item fields of every
  // conversation that shares an itemId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemData;

  // Reusable statement for the six-argument updateItemData, which also overwrites itemType.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemData_1;

  // Reusable statement that clears isAvailable for every conversation with a given itemId,
  // whatever its itemType.
  private final SharedSQLiteStatement __preparedStmtOfMarkItemAsNotAvailable;

  // Reusable statement that clears isAvailable only where both itemId and itemType match.
  private final SharedSQLiteStatement __preparedStmtOfMarkItemAsNotAvailable_1;

  // Reusable statement that empties the conversations table. Partners and the user row are left
  // alone.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConversations;

  // Reusable statement that deletes conversations by their server-side id, which is held in the
  // conversationId column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

  // Reusable statement that clears typing flags whose real-time timestamp is older than a
  // threshold.
  private final SharedSQLiteStatement __preparedStmtOfInvalidateStaleTyping;

  // Builds every adapter and shared statement once, so each write reuses the same SQL text instead
  // of rebuilding it per call. Each anonymous class only supplies its SQL and, for adapters, how
  // to bind a model. Executing the statements and handling the transactions is left to the methods
  // below.
  public MessagingConversationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationModel = new EntityInsertionAdapter<ConversationModel>(__db) {
      @Override
      public String createQuery() {
        // There are 25 columns and 25 placeholders, and the third one, for id, is wrapped in
        // nullif(?, 0). A model whose id is still 0 is therefore written with a NULL id, so the
        // database assigns the key. Example: a fresh model with id 0 is stored as NULL and gets
        // the next row id, which insertAndReturnId hands back. A model with id 17 replaces the row
        // with id 17.
        return "INSERT OR REPLACE INTO `conversations`(`itemIntegration`,`integrationContextList`,`id`,`conversationId`,`partnerId`,`oldestMessageId`,`itemId`,`itemType`,`itemPrice`,`itemImage`,`itemName`,`lastMessagePreview`,`lastMessageDate`,`pageHash`,`isAvailable`,`lastMessageAttachmentCount`,`unreadMessages`,`title`,`content`,`showMoreText`,`updatedAt`,`realTime_status`,`realTime_jid`,`realTime_isTyping`,`realTime_updateAt`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationModel value) {
        // itemIntegration is stored as one text value made by ItemIntegrationListTypeConverter.
        // When the converter yields null, the code binds NULL explicitly, because bindString does
        // not accept a null value.
        final String _tmp = ItemIntegrationListTypeConverter.stringFromList(value.getItemIntegration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The integration context list is serialised to text the same way, through its own
        // converter. Readers reverse this with IntegrationContextListConverter.listFromString.
        final String _tmp_1 = IntegrationContextListConverter.stringFromList(value.getIntegrationContextList());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // id is a primitive long and is bound as it is; the nullif in the SQL decides whether it
        // becomes NULL.
        stmt.bindLong(3, value.getId());
        // The model's server id is stored in the column named conversationId. The local key is the
        // separate id column, and every lookup "by conversation id" with a String argument uses
        // this server value.
        if (value.getConversationServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConversationServerId());
        }
        // partnerId is a primitive holding the local partners.id of the conversation's partner,
        // not the partner's server id. The subqueries in the reads below rely on that link.
        stmt.bindLong(5, value.getPartnerId());
        if (value.getOldestMessageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOldestMessageId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemId());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemType());
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItemPrice());
        }
        if (value.getItemImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemImage());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItemName());
        }
        if (value.getLastMessagePreview() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastMessagePreview());
        }
        // Dates are stored as the Long produced by DateTypeConverter.dateToTimestamp. A null Date
        // or a null result becomes a SQL NULL, which reads turn back into a null Date.
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getLastMessageDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getPageHash() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPageHash());
        }
        // Booleans are stored as integers: true is bound as 1 and false as 0. The reads map any
        // non-zero value back to true.
        final int _tmp_3 = value.isAvailable() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // Counts are primitives and are always written as numbers, never NULL. A model with no
        // attachments on its last message stores 0.
        stmt.bindLong(16, value.getLastMessageAttachmentCount());
        stmt.bindLong(17, value.getUnreadMessages());
        // The header is flattened into the title, content, showMoreText and updatedAt columns.
        // When the model has no header, all four are written as NULL, which is exactly the case
        // the readers turn back into a null header.
        final HeaderEmbeddedModel _header_header = value.getHeader();
        if (_header_header != null) {
          if (_header_header.getTitle() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _header_header.getTitle());
          }
          if (_header_header.getContent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _header_header.getContent());
          }
          if (_header_header.getShowMoreText() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _header_header.getShowMoreText());
          }
          // The header's updatedAt goes through the same Date-to-Long conversion as
          // lastMessageDate, so NULL means no timestamp.
          final Long _tmp_4 = DateTypeConverter.dateToTimestamp(_header_header.getUpdatedAt());
          if (_tmp_4 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_4);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The real-time part is flattened into four realTime_ columns. Because isTyping is a
        // primitive, a present real-time part always writes 0 or 1 into realTime_isTyping.
        // Example: status, jid and updateAt all null with isTyping false stores NULL, NULL, 0,
        // NULL, and the readers rebuild a non-null part with typing false rather than null.
        final RealTimeEmbeddedModel _header_real = value.getRealTime();
        if (_header_real != null) {
          if (_header_real.getStatus() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _header_real.getStatus());
          }
          if (_header_real.getJid() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _header_real.getJid());
          }
          final int _tmp_5 = _header_real.isTyping() ? 1 : 0;
          stmt.bindLong(24, _tmp_5);
          final Long _tmp_6 = DateTypeConverter.dateToTimestamp(_header_real.getUpdateAt());
          if (_tmp_6 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_6);
          }
        } else {
          // A missing real-time part writes NULL into all four columns, including isTyping. This
          // is the only state in which the readers give back a null real-time part.
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The user upsert has no nullif on id, so an id of 0 is stored as 0 rather than letting
        // the database assign a key. The returned row id then equals the id that was bound.
        return "INSERT OR REPLACE INTO `user`(`id`,`name`,`email`,`receiveEmail`,`profilePictureUrl`,`locale`,`timezone`,`oldestConversationId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // The user id is bound directly. A later write with the same id replaces the earlier row
        // through the OR REPLACE clause.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        final Integer _tmp;
        // receiveEmail is a nullable Boolean with three states: TRUE is stored as 1, FALSE as 0,
        // and null as SQL NULL. getUser keeps that distinction when reading it back.
        _tmp = value.getReceiveEmail() == null ? null : (value.getReceiveEmail() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePictureUrl());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        if (value.getOldestConversationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOldestConversationId());
        }
      }
    };
    this.__insertionAdapterOfPartnerModel = new EntityInsertionAdapter<PartnerModel>(__db) {
      @Override
      public String createQuery() {
        // Partner inserts use nullif on id like conversations, so an unsaved PartnerModel with id
        // 0 gets a database-assigned id, which insertPartner returns.
        return "INSERT OR REPLACE INTO `partners`(`id`,`userServerId`,`profilePictureUrl`,`email`,`name`,`locale`,`timezone`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerModel value) {
        // Binds ten values in column order. userServerId, the partner's server identity, is
        // second; getPartner searches on it.
        stmt.bindLong(1, value.getId());
        if (value.getUserServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserServerId());
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePictureUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        // Both block flags are primitives and are always stored as 0 or 1, never NULL.
        final int _tmp = value.isBlock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isBlockSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The partner's updateAt Date goes into the column user_update_at; the read code takes it
        // from that same name.
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfConversationModel = new EntityDeletionOrUpdateAdapter<ConversationModel>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, and the WHERE clause matches on id as the 26th
        // placeholder. With UPDATE OR REPLACE, if the new values clash with a unique constraint
        // held by another row, that other row is removed so the update can go through.
        return "UPDATE OR REPLACE `conversations` SET `itemIntegration` = ?,`integrationContextList` = ?,`id` = ?,`conversationId` = ?,`partnerId` = ?,`oldestMessageId` = ?,`itemId` = ?,`itemType` = ?,`itemPrice` = ?,`itemImage` = ?,`itemName` = ?,`lastMessagePreview` = ?,`lastMessageDate` = ?,`pageHash` = ?,`isAvailable` = ?,`lastMessageAttachmentCount` = ?,`unreadMessages` = ?,`title` = ?,`content` = ?,`showMoreText` = ?,`updatedAt` = ?,`realTime_status` = ?,`realTime_jid` = ?,`realTime_isTyping` = ?,`realTime_updateAt` = ? WHERE `id` = ?";
      }

      // Binds the same 25 values as the insert adapter, in the same order, then one more value for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationModel value) {
        final String _tmp = ItemIntegrationListTypeConverter.stringFromList(value.getItemIntegration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = IntegrationContextListConverter.stringFromList(value.getIntegrationContextList());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // id is bound here for the SET clause and again at the end for WHERE. Both come from the
        // same getter, so a row's id never changes through this update.
        stmt.bindLong(3, value.getId());
        if (value.getConversationServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConversationServerId());
        }
        stmt.bindLong(5, value.getPartnerId());
        if (value.getOldestMessageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOldestMessageId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemId());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemType());
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItemPrice());
        }
        if (value.getItemImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItemImage());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItemName());
        }
        if (value.getLastMessagePreview() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastMessagePreview());
        }
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getLastMessageDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getPageHash() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPageHash());
        }
        // isAvailable is rewritten from the model on every update, so an update made with a stale
        // model can undo a change made by markItemAsNotAvailable or updateItemData.
        final int _tmp_3 = value.isAvailable() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        stmt.bindLong(16, value.getLastMessageAttachmentCount());
        stmt.bindLong(17, value.getUnreadMessages());
        final HeaderEmbeddedModel _header_header = value.getHeader();
        if (_header_header != null) {
          if (_header_header.getTitle() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _header_header.getTitle());
          }
          if (_header_header.getContent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _header_header.getContent());
          }
          if (_header_header.getShowMoreText() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _header_header.getShowMoreText());
          }
          final Long _tmp_4 = DateTypeConverter.dateToTimestamp(_header_header.getUpdatedAt());
          if (_tmp_4 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_4);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final RealTimeEmbeddedModel _header_real = value.getRealTime();
        if (_header_real != null) {
          if (_header_real.getStatus() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _header_real.getStatus());
          }
          if (_header_real.getJid() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _header_real.getJid());
          }
          final int _tmp_5 = _header_real.isTyping() ? 1 : 0;
          stmt.bindLong(24, _tmp_5);
          final Long _tmp_6 = DateTypeConverter.dateToTimestamp(_header_real.getUpdateAt());
          if (_tmp_6 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_6);
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // The 26th placeholder selects the row. A model whose id matches no row changes nothing
        // and adds 0 to the count that handle returns.
        stmt.bindLong(26, value.getId());
      }
    };
    this.__updateAdapterOfPartnerModel = new EntityDeletionOrUpdateAdapter<PartnerModel>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten SET values, then id again for WHERE. Like the conversation
        // update it uses OR REPLACE, so a clashing unique value on another partners row removes
        // that row.
        return "UPDATE OR REPLACE `partners` SET `id` = ?,`userServerId` = ?,`profilePictureUrl` = ?,`email` = ?,`name` = ?,`locale` = ?,`timezone` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserServerId());
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePictureUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        final int _tmp = value.isBlock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isBlockSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // Selects the partner row to update by the same local id that was just written into the
        // SET clause.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfUpdateItemData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No partner or itemType filter, so every conversation that refers to this itemId gets the
        // new price, image, name and integration list, and is marked available again. Example: two
        // chats about item "A" with different partners are both updated.
        final String _query = "update conversations set itemPrice = ? , itemImage = ? , itemName = ? , itemIntegration = ? , isAvailable = 1 where itemId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItemData_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the five-argument form, but itemType is also overwritten. Its placeholder comes
        // first, so the binding order differs from the other overload.
        final String _query = "update conversations set itemType = ?, itemPrice = ? , itemImage = ? , itemName = ? , itemIntegration = ? , isAvailable = 1 where itemId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkItemAsNotAvailable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears availability for every row with this itemId, across all item types and partners.
        final String _query = "update conversations set isAvailable = 0 where itemId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkItemAsNotAvailable_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is itemId and placeholder 2 is itemType; the calling method must bind them
        // in that order even though its parameters are declared the other way round.
        final String _query = "update conversations set isAvailable = 0 where itemId == ? and itemType == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all conversation rows. executeUpdateDelete reports how many were removed.
        final String _query = "delete from conversations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the server id column. Comparing with a NULL argument is never true in SQL, so
        // passing null deletes nothing.
        final String _query = "delete from conversations where conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateStaleTyping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears the typing flag on every typing row whose realTime_updateAt is strictly less
        // than threshold. Rows with a NULL realTime_updateAt never match. The column holds
        // whatever DateTypeConverter.dateToTimestamp wrote, so threshold must use that same unit.
        // The number of rows changed is discarded by the caller method.
        final String _query = "update conversations set realTime_isTyping = 0 where realTime_isTyping = 1 and realTime_updateAt < ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one conversation in its own transaction and returns its row id. If the
  // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
  @Override
  public long insertConversation(ConversationModel model) {
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the shared INSERT OR REPLACE and returns the id of the written row.
      // For a model with id 0, this is the key the database chose. The platform reports -1 when
      // the row could not be inserted.
      final long _result = __insertionAdapterOfConversationModel.insertAndReturnId(model);
      // Marking success before returning lets the endTransaction in the finally block commit.
      // Without this call, the insert would be rolled back even though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the single user record through the insert adapter, replacing any row with the same id.
  // It returns the row id of the written row, which is the user's own id because no nullif is
  // applied.
  @Override
  long updateUser(UserModel user) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserModel.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces a partner and returns its row id. Callers that create partners with id 0
  // use the returned value as the local key to store in ConversationModel.partnerId.
  @Override
  long insertPartner(PartnerModel partner) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPartnerModel.insertAndReturnId(partner);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates a batch of conversations in one transaction and returns how many rows changed in
  // total. handleMultiple runs the update once per list element and sums the per-row counts.
  // Example: three models, one with an id not in the table, gives 2. An exception on any element
  // rolls back the earlier ones too.
  @Override
  public int updateConversations(List<ConversationModel> conversations) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The running total starts at 0, so an empty list returns 0 without touching the table.
      _total +=__updateAdapterOfConversationModel.handleMultiple(conversations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one conversation by its local id and returns 1 when a row matched and 0 when none did.
  // Callers can use the 0 to decide whether to insert instead.
  @Override
  public int updateConversation(ConversationModel conversation) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfConversationModel.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a partner row by local id inside a transaction. The affected-row count from handle is
  // dropped, so a missing row goes unnoticed here.
  @Override
  void updatePartner(PartnerModel partner) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPartnerModel.handle(partner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass implementation inside one transaction, so all of the database writes it
  // makes commit together or, on an exception, are all rolled back. The returned model is whatever
  // the superclass produced.
  @Override
  public ConversationModel populate(ConversationResult conversationInResult,
      IntegrationContextApiMapper integrationContextApiMapper, boolean isRemoteCall,
      String userServerId) {
    __db.beginTransaction();
    try {
      // Delegating to super keeps the mapping logic in the abstract DAO, while this override adds
      // only the transaction boundary around it.
      final ConversationModel _result = super.populate(conversationInResult, integrationContextApiMapper, isRemoteCall, userServerId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the three-argument real-time status update from the superclass in a transaction and
  // passes its int result through unchanged.
  @Override
  public int updateRtmStatus(String conversationId, String realTimeStatus, String realTimeUpdateAt) {
    __db.beginTransaction();
    try {
      final int _result = super.updateRtmStatus(conversationId, realTimeStatus, realTimeUpdateAt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction wrapper for the overload that also takes a jid. The superclass's reads and
  // writes happen as one unit.
  @Override
  public int updateRtmStatus(String conversationId, String jid, String realTimeStatus,
      String realTimeUpdateAt) {
    __db.beginTransaction();
    try {
      final int _result = super.updateRtmStatus(conversationId, jid, realTimeStatus, realTimeUpdateAt);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Copies fresh item details onto every conversation about this item and marks them available.
  // The statement is acquired before the transaction opens and released in the finally block after
  // it closes, so the shared compiled statement is always handed back, even when binding or
  // execution throws.
  @Override
  public void updateItemData(String itemId, String itemPrice, String itemImage, String itemName,
      ItemIntegrationList itemIntegration) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemData.acquire();
    __db.beginTransaction();
    try {
      // Placeholders are filled in the order they appear in the SQL: price, image, name,
      // integration list, and then the itemId used by WHERE. This order differs from the parameter
      // list, which starts with itemId.
      int _argIndex = 1;
      if (itemPrice == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemPrice);
      }
      _argIndex = 2;
      if (itemImage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemImage);
      }
      _argIndex = 3;
      if (itemName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemName);
      }
      _argIndex = 4;
      // The integration list is stored as text through the same converter the insert adapter uses,
      // so readers decode both the same way. A null list is stored as NULL.
      final String _tmp = ItemIntegrationListTypeConverter.stringFromList(itemIntegration);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 5;
      // A null itemId binds NULL, and since itemId == NULL is never true in SQL, no conversations
      // change.
      if (itemId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemId);
      }
      // The number of rows changed is not returned, so callers cannot tell whether any
      // conversation referred to this item.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateItemData.release(_stmt);
    }
  }

  // Same as the five-argument overload but also rewrites itemType. Its placeholders start with
  // itemType, then price, image, name and integration list, and end with the itemId used in WHERE.
  @Override
  public void updateItemData(String itemId, String itemType, String itemPrice, String itemImage,
      String itemName, ItemIntegrationList itemIntegration) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemData_1.acquire();
    __db.beginTransaction();
    try {
      // The binding index starts at 1 for itemType, because in this statement itemType is the
      // first SET column.
      int _argIndex = 1;
      if (itemType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemType);
      }
      _argIndex = 2;
      if (itemPrice == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemPrice);
      }
      _argIndex = 3;
      if (itemImage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemImage);
      }
      _argIndex = 4;
      if (itemName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemName);
      }
      _argIndex = 5;
      final String _tmp = ItemIntegrationListTypeConverter.stringFromList(itemIntegration);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      // itemId is last because it feeds the WHERE clause. Every row with this itemId is updated,
      // whatever its current itemType.
      _argIndex = 6;
      if (itemId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateItemData_1.release(_stmt);
    }
  }

  // Flags every conversation about this item as unavailable, in a transaction, with the shared
  // statement released in finally. A null itemId matches no row.
  @Override
  public void markItemAsNotAvailable(String itemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkItemAsNotAvailable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (itemId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkItemAsNotAvailable.release(_stmt);
    }
  }

  // The parameters arrive as itemType then itemId, but the SQL needs itemId first. The binding
  // below follows the SQL order, so swapping the two arguments at a call site would silently match
  // different rows.
  @Override
  public void markItemAsNotAvailable(String itemType, String itemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkItemAsNotAvailable_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the WHERE itemId value, taken from the second parameter.
      if (itemId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemId);
      }
      _argIndex = 2;
      // Placeholder 2 is the itemType filter; only rows matching both values are cleared.
      if (itemType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkItemAsNotAvailable_1.release(_stmt);
    }
  }

  // Empties the conversations table inside a transaction and returns the number of rows deleted,
  // which is 0 when the table was already empty.
  @Override
  public int deleteAllConversations() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConversations.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConversations.release(_stmt);
    }
  }

  // Deletes the conversation whose server id matches and returns the number of rows removed. The
  // count is 0 when nothing matches or the id is null, and it can exceed 1 only if several rows
  // share the same server id.
  @Override
  public int deleteConversation(String conversationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (conversationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conversationId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConversation.release(_stmt);
    }
  }

  // Clears stale typing flags in one statement. Example with threshold 1500: a typing row with
  // realTime_updateAt 1000 is reset to 0, a typing row at 2000 is kept, and a row already at 0 is
  // left alone.
  @Override
  public void invalidateStaleTyping(long threshold) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateStaleTyping.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The threshold is bound as a long and compared with the stored value in realTime_updateAt.
      _stmt.bindLong(_argIndex, threshold);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInvalidateStaleTyping.release(_stmt);
    }
  }

  // Reads the user table and returns its first row as a UserModel, or null when the table is
  // empty. Without an ORDER BY, which row comes first is not fixed when more than one is stored.
  @Override
  UserModel getUser() {
    final String _sql = "select * from user limit 1";
    // acquire takes a pooled query object sized for zero arguments. It is returned with release in
    // the finally block after the cursor closes, so the pooled query is handed back even when
    // mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name before reading, so the code does not depend on the
      // table's column order. A missing column throws IllegalArgumentException instead of reading
      // the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfReceiveEmail = _cursor.getColumnIndexOrThrow("receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfOldestConversationId = _cursor.getColumnIndexOrThrow("oldestConversationId");
      final UserModel _result;
      // moveToFirst returns false when no row matched, which leads to the null result instead of
      // an empty model.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final Boolean _tmpReceiveEmail;
        final Integer _tmp;
        // The NULL check keeps the three states of receiveEmail. NULL becomes null, 0 becomes
        // false, and any other number becomes true.
        if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
        }
        _tmpReceiveEmail = _tmp == null ? null : _tmp != 0;
        _result.setReceiveEmail(_tmpReceiveEmail);
        final String _tmpProfilePictureUrl;
        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        _result.setProfilePictureUrl(_tmpProfilePictureUrl);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result.setLocale(_tmpLocale);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final String _tmpOldestConversationId;
        _tmpOldestConversationId = _cursor.getString(_cursorIndexOfOldestConversationId);
        _result.setOldestConversationId(_tmpOldestConversationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one message by its server id in the messages table and rebuilds it, including an
  // optional attachment. It returns null when no row matches or the id is null.
  @Override
  MessageModel getMessageFromServerId(String messageServerId) {
    final String _sql = "select * from messages where messageId == ? limit 1";
    // One argument slot is reserved, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The message's server id lives in the column messageId, while id is the local key. The
      // model's status comes from message_status and the attachment's status from
      // attachment_status.
      final int _cursorIndexOfMessageServerId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfTimestampFromMessageServerId = _cursor.getColumnIndexOrThrow("timestampFromMessageServerId");
      final int _cursorIndexOfConversation = _cursor.getColumnIndexOrThrow("conversation");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("message_status");
      final int _cursorIndexOfSendDate = _cursor.getColumnIndexOrThrow("sendDate");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeAttributes = _cursor.getColumnIndexOrThrow("typeAttributes");
      final int _cursorIndexOfDirectionIn = _cursor.getColumnIndexOrThrow("isDirectionIn");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("message_update_at");
      final int _cursorIndexOfFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      final MessageModel _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMessageServerId;
        _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
        _result.setMessageServerId(_tmpMessageServerId);
        final long _tmpTimestampFromMessageServerId;
        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
        _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
        final long _tmpConversation;
        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
        // conversation holds a long, which the model keeps as the owning conversation's reference.
        _result.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp;
        // Dates are read only when the column is not NULL; otherwise null is passed to the
        // converter. This keeps an absent date from being read as the number 0.
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp);
        _result.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
        // typeAttributes is stored as text and turned back into a map by MapTypeConverter; the
        // decoding rules live in that converter.
        _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
        final boolean _tmpDirectionIn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDirectionIn);
        // isDirectionIn is stored as an integer, and any non-zero value counts as true.
        _tmpDirectionIn = _tmp_2 != 0;
        _result.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_3);
        _result.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpFirst;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFirst);
        _tmpFirst = _tmp_4 != 0;
        _result.setFirst(_tmpFirst);
        final AttachmentEmbeddedModel _tmpAttachment;
        // The attachment is built only if at least one of its five columns holds a value. Example:
        // a text message with contentType, remotePath, localPath, attachment_status and updateAt
        // all NULL gets a null attachment. A row with only remotePath set gets an attachment whose
        // other fields are null, or 0 for status.
        if (! (_cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfRemotePath) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          final AttachmentEmbeddedModel _t = new AttachmentEmbeddedModel();
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          _t.setContentType(_tmpContentType);
          final String _tmpRemotePath;
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
          _t.setRemotePath(_tmpRemotePath);
          final String _tmpLocalPath;
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          _t.setLocalPath(_tmpLocalPath);
          final int _tmpStatus_1;
          // The attachment status is a primitive int, so a NULL in the column is read as whatever
          // getInt returns for NULL, not as null.
          _tmpStatus_1 = _cursor.getInt(_cursorIndexOfAttachmentStatus);
          _t.setStatus(_tmpStatus_1);
          final Date _tmpUpdateAt_1;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpUpdateAt_1 = DateTypeConverter.fromTimestamp(_tmp_5);
          _t.setUpdateAt(_tmpUpdateAt_1);
          _tmpAttachment = _t;
        } else {
          _tmpAttachment = null;
        }
        _result.setAttachment(_tmpAttachment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a partner by server id and returns null if none is stored. Callers can use this to
  // decide between insertPartner and updatePartner.
  @Override
  PartnerModel getPartner(String userServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfPartnerUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        // PartnerModel takes its server id in the constructor, so that column is read before the
        // object is created. The remaining fields are then set one by one.
        _result = new PartnerModel(_tmpUserServerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProfilePictureUrl;
        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        _result.setProfilePictureUrl(_tmpProfilePictureUrl);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result.setLocale(_tmpLocale);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final boolean _tmpBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlock);
        // Both block flags use the integer-to-boolean rule, where any non-zero value means true.
        _tmpBlock = _tmp != 0;
        _result.setBlock(_tmpBlock);
        final boolean _tmpBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBlockSync);
        _tmpBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpBlockSync);
        final Date _tmpUpdateAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPartnerUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPartnerUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
        _result.setUpdateAt(_tmpUpdateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves a conversation's partner in one query. The subquery turns the server conversation id
  // into the local partnerId, and the outer query loads that partner. The result is null when the
  // conversation is missing or points at a partner that no longer exists.
  @Override
  PartnerModel getPartnerFromConversationId(String conversationId) {
    // The IN subquery links conversations.partnerId to partners.id. This relies on partnerId
    // holding the local partner key, which the writers store.
    final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfPartnerUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        _result = new PartnerModel(_tmpUserServerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProfilePictureUrl;
        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        _result.setProfilePictureUrl(_tmpProfilePictureUrl);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result.setLocale(_tmpLocale);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final boolean _tmpBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlock);
        _tmpBlock = _tmp != 0;
        _result.setBlock(_tmpBlock);
        final boolean _tmpBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBlockSync);
        _tmpBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpBlockSync);
        final Date _tmpUpdateAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPartnerUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPartnerUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
        _result.setUpdateAt(_tmpUpdateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every conversation with one partner, given that partner's server id. The list is empty
  // when the partner is unknown or has no conversations.
  @Override
  List<ConversationModel> getConversationsByPartnerId(String partnerServerId) {
    // The subquery keeps at most one partner id through its LIMIT 1. If two partner rows shared
    // this server id, only conversations of whichever row the subquery returned first are
    // included.
    final String _sql = "select * from conversations where partnerId in (select id from partners where userServerId = ? limit 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      // The list is sized to the cursor's row count up front, and an empty result returns an empty
      // list rather than null.
      final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and ends
      // on the last one.
      while(_cursor.moveToNext()) {
        final HeaderEmbeddedModel _tmpHeader;
        // The header is rebuilt unless all four of its columns are NULL. This mirrors the writers,
        // which store all four as NULL when the model had no header.
        if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
          final HeaderEmbeddedModel _t = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _t.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _t.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _t.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _t.setUpdatedAt(_tmpUpdatedAt);
          _tmpHeader = _t;
        } else {
          _tmpHeader = null;
        }
        final RealTimeEmbeddedModel _tmpReal;
        // The same all-NULL test decides whether a real-time part exists. A row written with a
        // real-time part always has realTime_isTyping at 0 or 1, so the part comes back non-null
        // even if its other fields are empty.
        if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt))) {
          final RealTimeEmbeddedModel _t_1 = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _t_1.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _t_1.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _t_1.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _t_1.setUpdateAt(_tmpUpdateAt);
          _tmpReal = _t_1;
        } else {
          _tmpReal = null;
        }
        // The model is created only after its embedded parts are decoded; they are attached at the
        // end with setHeader and setRealTime.
        final ConversationModel _item;
        _item = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        // listFromString reverses the text stored by stringFromList when the row was written, and
        // a NULL column is handed to it as null.
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _item.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _item.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _item.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        // partnerId is read as a primitive long, so a NULL in the column would come back as the
        // value getLong gives for NULL, not as null.
        _item.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _item.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _item.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _item.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _item.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _item.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _item.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _item.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _item.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _item.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _item.setUnreadMessages(_tmpUnreadMessages);
        _item.setHeader(_tmpHeader);
        _item.setRealTime(_tmpReal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every conversation about one item with one partner, as a list, because the query has
  // no outer LIMIT. Unlike the three-argument getConversation, it does not filter by itemType, so
  // conversations about the same itemId under different types are all returned.
  @Override
  List<ConversationModel> getConversationByItemIdAndPartnerId(String itemId,
      String partnerServerId) {
    // Placeholder 1 is itemId and placeholder 2 is the partner's server id. The subquery maps that
    // server id to at most one local partner id.
    final String _sql = "select * from conversations where itemId = ? and partnerId in (select id from partners where userServerId = ?  limit 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      // Same mapping as the partner query above. An empty list means no conversation about this
      // item exists with this partner.
      final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeaderEmbeddedModel _tmpHeader;
        if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
          final HeaderEmbeddedModel _t = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _t.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _t.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _t.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _t.setUpdatedAt(_tmpUpdatedAt);
          _tmpHeader = _t;
        } else {
          _tmpHeader = null;
        }
        final RealTimeEmbeddedModel _tmpReal;
        if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt))) {
          final RealTimeEmbeddedModel _t_1 = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _t_1.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _t_1.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _t_1.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _t_1.setUpdateAt(_tmpUpdateAt);
          _tmpReal = _t_1;
        } else {
          _tmpReal = null;
        }
        final ConversationModel _item;
        _item = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _item.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _item.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _item.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _item.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _item.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _item.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _item.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _item.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _item.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _item.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _item.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _item.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _item.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _item.setUnreadMessages(_tmpUnreadMessages);
        _item.setHeader(_tmpHeader);
        _item.setRealTime(_tmpReal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Streams the whole conversations table as a list. RxRoom re-runs the query each time the
  // conversations table is changed through this database, so subscribers get a fresh list after
  // each write.
  @Override
  public Flowable<List<ConversationModel>> getConversationsList() {
    final String _sql = "select * from conversations";
    // The query object is acquired and, having no arguments, is ready before subscription. The
    // same object is reused on every re-run of the callable and is released only in finalize, when
    // the callable itself is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the conversations table is listed, so changes to partners or user rows do not trigger a
    // new emission.
    return RxRoom.createFlowable(__db, new String[]{"conversations"}, new Callable<List<ConversationModel>>() {
      @Override
      public List<ConversationModel> call() throws Exception {
        // Each run opens a new cursor and closes it in finally. The statement stays open across
        // runs.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
          // Every row is mapped with the same rules as the synchronous reads, so one row gives
          // equal models whichever read method produced it.
          while(_cursor.moveToNext()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final HeaderEmbeddedModel _t = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _t.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _t.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _t.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _t.setUpdatedAt(_tmpUpdatedAt);
              _tmpHeader = _t;
            } else {
              _tmpHeader = null;
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt))) {
              final RealTimeEmbeddedModel _t_1 = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _t_1.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _t_1.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _t_1.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _t_1.setUpdateAt(_tmpUpdateAt);
              _tmpReal = _t_1;
            } else {
              _tmpReal = null;
            }
            final ConversationModel _item;
            _item = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _item.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _item.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _item.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _item.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _item.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _item.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _item.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _item.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _item.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _item.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _item.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _item.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _item.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _item.setUnreadMessages(_tmpUnreadMessages);
            _item.setHeader(_tmpHeader);
            _item.setRealTime(_tmpReal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object when the callable is garbage collected, rather than after
      // each run, because later runs still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the whole conversations table once, on the calling thread, and returns it as a list. The
  // query object is released as soon as the cursor closes. An empty table gives an empty list.
  @Override
  public List<ConversationModel> getConversationsListAtomic() {
    final String _sql = "select * from conversations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      // Column indexes are looked up once before the loop, so each row only pays for the value
      // reads.
      final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeaderEmbeddedModel _tmpHeader;
        if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
          final HeaderEmbeddedModel _t = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _t.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _t.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _t.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _t.setUpdatedAt(_tmpUpdatedAt);
          _tmpHeader = _t;
        } else {
          _tmpHeader = null;
        }
        final RealTimeEmbeddedModel _tmpReal;
        if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt))) {
          final RealTimeEmbeddedModel _t_1 = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _t_1.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _t_1.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _t_1.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _t_1.setUpdateAt(_tmpUpdateAt);
          _tmpReal = _t_1;
        } else {
          _tmpReal = null;
        }
        final ConversationModel _item;
        _item = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _item.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _item.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _item.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _item.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _item.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _item.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _item.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _item.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _item.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _item.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _item.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _item.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _item.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _item.setUnreadMessages(_tmpUnreadMessages);
        _item.setHeader(_tmpHeader);
        _item.setRealTime(_tmpReal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Wraps a full-table read in a Single. Single.fromCallable runs the query each time the Single
  // is subscribed to, on whatever scheduler the caller picks. The query object is acquired once
  // here and reused by every subscription.
  @Override
  public Single<List<ConversationModel>> getSingleConversationsList() {
    final String _sql = "select * from conversations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ConversationModel>>() {
      @Override
      public List<ConversationModel> call() throws Exception {
        // Each subscription opens and closes its own cursor. An empty table yields an empty list,
        // because the list is created before the loop.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final List<ConversationModel> _result = new ArrayList<ConversationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final HeaderEmbeddedModel _t = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _t.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _t.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _t.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _t.setUpdatedAt(_tmpUpdatedAt);
              _tmpHeader = _t;
            } else {
              _tmpHeader = null;
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt))) {
              final RealTimeEmbeddedModel _t_1 = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _t_1.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _t_1.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _t_1.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _t_1.setUpdateAt(_tmpUpdateAt);
              _tmpReal = _t_1;
            } else {
              _tmpReal = null;
            }
            final ConversationModel _item;
            _item = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _item.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _item.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _item.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _item.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _item.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _item.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _item.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _item.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _item.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _item.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _item.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _item.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _item.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _item.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _item.setUnreadMessages(_tmpUnreadMessages);
            _item.setHeader(_tmpHeader);
            _item.setRealTime(_tmpReal);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is collected, since every new
      // subscription runs the same query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one conversation by its server id and returns null when no row matches or the id is
  // null. This read and getConversationAtomic run the same query and map the same way.
  @Override
  public ConversationModel getConversation(String conversationServerId) {
    final String _sql = "select * from conversations where conversationId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      final ConversationModel _result;
      if(_cursor.moveToFirst()) {
        final HeaderEmbeddedModel _tmpHeader;
        // The header test here is the negation of the one in the list reads. A header is null only
        // when title, content, showMoreText and updatedAt are all NULL.
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpHeader.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _tmpHeader.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _tmpHeader.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
        }
        final RealTimeEmbeddedModel _tmpReal;
        // Example: a row whose realTime_isTyping is 0 but whose other real-time columns are NULL
        // still gets a RealTimeEmbeddedModel, with typing false and status, jid and updateAt null.
        if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpReal = null;
        } else {
          _tmpReal = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _tmpReal.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _tmpReal.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _tmpReal.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _tmpReal.setUpdateAt(_tmpUpdateAt);
        }
        // The result model is built after both embedded parts so they can be attached at the end.
        // A missing row skips all of this and returns null.
        _result = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _result.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _result.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _result.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _result.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _result.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _result.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _result.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _result.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _result.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _result.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _result.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _result.setUnreadMessages(_tmpUnreadMessages);
        _result.setHeader(_tmpHeader);
        _result.setRealTime(_tmpReal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one conversation by its local row id and returns null when none exists. The argument is
  // a primitive long, so there is no null case. An id of 0 matches no row written through the
  // nullif inserts, because those never store 0.
  @Override
  public ConversationModel getConversation(long conversationId) {
    final String _sql = "select * from conversations where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The local id is bound as a long, unlike the String lookups, which search the server id
    // column.
    _statement.bindLong(_argIndex, conversationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      final ConversationModel _result;
      if(_cursor.moveToFirst()) {
        final HeaderEmbeddedModel _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpHeader.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _tmpHeader.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _tmpHeader.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
        }
        final RealTimeEmbeddedModel _tmpReal;
        if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpReal = null;
        } else {
          _tmpReal = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _tmpReal.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _tmpReal.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _tmpReal.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _tmpReal.setUpdateAt(_tmpUpdateAt);
        }
        _result = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _result.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _result.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _result.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _result.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _result.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _result.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _result.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _result.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _result.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _result.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _result.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _result.setUnreadMessages(_tmpUnreadMessages);
        _result.setHeader(_tmpHeader);
        _result.setRealTime(_tmpReal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the conversation between the current context and one partner about one item of one type.
  // It returns null when the partner or the conversation is missing.
  @Override
  public ConversationModel getConversation(String userServerId, String itemType, String itemId) {
    // Placeholders run itemId, itemType, then the partner's server id, which is the reverse of the
    // parameter order. The subquery has no LIMIT of its own, so rows of any partner with that
    // server id can match, and the outer LIMIT 1 keeps the first.
    final String _sql = "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // itemId fills placeholder 1 even though it is the third parameter.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    _argIndex = 3;
    // The partner's server id is bound last, for the subquery on partners.userServerId.
    if (userServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      final ConversationModel _result;
      if(_cursor.moveToFirst()) {
        final HeaderEmbeddedModel _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpHeader.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _tmpHeader.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _tmpHeader.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
        }
        final RealTimeEmbeddedModel _tmpReal;
        if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpReal = null;
        } else {
          _tmpReal = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _tmpReal.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _tmpReal.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _tmpReal.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _tmpReal.setUpdateAt(_tmpUpdateAt);
        }
        _result = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _result.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _result.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _result.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _result.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _result.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _result.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _result.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _result.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _result.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _result.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _result.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _result.setUnreadMessages(_tmpUnreadMessages);
        _result.setHeader(_tmpHeader);
        _result.setRealTime(_tmpReal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as getConversation(String), with the same null result when no row
  // matches.
  @Override
  public ConversationModel getConversationAtomic(String conversationServerId) {
    final String _sql = "select * from conversations where conversationId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
      final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
      final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
      final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
      final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
      final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
      final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
      final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
      final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
      final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
      final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
      final ConversationModel _result;
      if(_cursor.moveToFirst()) {
        final HeaderEmbeddedModel _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = new HeaderEmbeddedModel();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpHeader.setTitle(_tmpTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _tmpHeader.setContent(_tmpContent);
          final String _tmpShowMoreText;
          _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
          _tmpHeader.setShowMoreText(_tmpShowMoreText);
          final Date _tmpUpdatedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
          _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
        }
        final RealTimeEmbeddedModel _tmpReal;
        if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpReal = null;
        } else {
          _tmpReal = new RealTimeEmbeddedModel();
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          _tmpReal.setStatus(_tmpStatus);
          final String _tmpJid;
          _tmpJid = _cursor.getString(_cursorIndexOfJid);
          _tmpReal.setJid(_tmpJid);
          final boolean _tmpTyping;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
          _tmpTyping = _tmp_1 != 0;
          _tmpReal.setTyping(_tmpTyping);
          final Date _tmpUpdateAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
          }
          _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
          _tmpReal.setUpdateAt(_tmpUpdateAt);
        }
        _result = new ConversationModel();
        final ItemIntegrationList _tmpItemIntegration;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
        _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
        _result.setItemIntegration(_tmpItemIntegration);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
        _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpConversationServerId;
        _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
        _result.setConversationServerId(_tmpConversationServerId);
        final long _tmpPartnerId;
        _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpOldestMessageId;
        _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
        _result.setOldestMessageId(_tmpOldestMessageId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _result.setItemType(_tmpItemType);
        final String _tmpItemPrice;
        _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        _result.setItemPrice(_tmpItemPrice);
        final String _tmpItemImage;
        _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        _result.setItemImage(_tmpItemImage);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _result.setItemName(_tmpItemName);
        final String _tmpLastMessagePreview;
        _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
        _result.setLastMessagePreview(_tmpLastMessagePreview);
        final Date _tmpLastMessageDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
        }
        _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
        _result.setLastMessageDate(_tmpLastMessageDate);
        final String _tmpPageHash;
        _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
        _result.setPageHash(_tmpPageHash);
        final boolean _tmpIsAvailable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_6 != 0;
        _result.setAvailable(_tmpIsAvailable);
        final int _tmpLastMessageAttachmentCount;
        _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
        _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
        final int _tmpUnreadMessages;
        _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _result.setUnreadMessages(_tmpUnreadMessages);
        _result.setHeader(_tmpHeader);
        _result.setRealTime(_tmpReal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Streams one conversation, looked up by server id, and re-runs the query whenever the
  // conversations table changes. The argument is bound once, before subscription, so every re-run
  // looks up the same server id. RxJava 2 does not allow null items, so a missing row cannot be
  // emitted as null.
  @Override
  public Flowable<ConversationModel> getConversationFlowable(String conversationServerId) {
    final String _sql = "select * from conversations where conversationId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    // Only the conversations table is watched, which is enough because this query reads no other
    // table.
    return RxRoom.createFlowable(__db, new String[]{"conversations"}, new Callable<ConversationModel>() {
      @Override
      public ConversationModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final ConversationModel _result;
          // When the row is missing, the callable returns null. What the stream then does with
          // that null is up to RxRoom.
          if(_cursor.moveToFirst()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpHeader.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _tmpHeader.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _tmpHeader.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmpReal = null;
            } else {
              _tmpReal = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _tmpReal.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _tmpReal.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _tmpReal.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _tmpReal.setUpdateAt(_tmpUpdateAt);
            }
            _result = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _result.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _result.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _result.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _result.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _result.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _result.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _result.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _result.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _result.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _result.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _result.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _result.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _result.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _result.setUnreadMessages(_tmpUnreadMessages);
            _result.setHeader(_tmpHeader);
            _result.setRealTime(_tmpReal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound statement alive for every re-run and releases it when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the conversation for one partner, item and item type, re-running when either table
  // changes. The bound arguments stay fixed for the life of the Flowable.
  @Override
  public Flowable<ConversationModel> getConversationFlowable(String userServerId, String itemType,
      String itemId) {
    // Same query as the three-argument getConversation: itemId, itemType, then the partner's
    // server id.
    final String _sql = "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    _argIndex = 3;
    if (userServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userServerId);
    }
    // Both conversations and partners are watched, because the query reads partners through its
    // subquery. A partner row being inserted or changed can make a conversation start or stop
    // matching.
    return RxRoom.createFlowable(__db, new String[]{"conversations","partners"}, new Callable<ConversationModel>() {
      @Override
      public ConversationModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final ConversationModel _result;
          if(_cursor.moveToFirst()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpHeader.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _tmpHeader.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _tmpHeader.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmpReal = null;
            } else {
              _tmpReal = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _tmpReal.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _tmpReal.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _tmpReal.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _tmpReal.setUpdateAt(_tmpUpdateAt);
            }
            _result = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _result.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _result.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _result.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _result.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _result.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _result.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _result.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _result.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _result.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _result.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _result.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _result.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _result.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _result.setUnreadMessages(_tmpUnreadMessages);
            _result.setHeader(_tmpHeader);
            _result.setRealTime(_tmpReal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one conversation by server id as a Single that runs the query on each subscription.
  // Unlike the Flowable and plain versions, a missing row is not returned as null: the Single
  // fails with EmptyResultSetException.
  @Override
  public Single<ConversationModel> getConversationSingle(String conversationServerId) {
    final String _sql = "select * from conversations where conversationId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    return Single.fromCallable(new Callable<ConversationModel>() {
      @Override
      public ConversationModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final ConversationModel _result;
          // The row mapping is the same as in the plain getConversation, so a found row gives an
          // equal model whichever read method was used.
          if(_cursor.moveToFirst()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpHeader.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _tmpHeader.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _tmpHeader.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmpReal = null;
            } else {
              _tmpReal = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _tmpReal.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _tmpReal.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _tmpReal.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _tmpReal.setUpdateAt(_tmpUpdateAt);
            }
            _result = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _result.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _result.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _result.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _result.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _result.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _result.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _result.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _result.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _result.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _result.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _result.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _result.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _result.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _result.setUnreadMessages(_tmpUnreadMessages);
            _result.setHeader(_tmpHeader);
            _result.setRealTime(_tmpReal);
          } else {
            _result = null;
          }
          // Because a Single cannot succeed with null, a missing row becomes an error whose
          // message includes the SQL text. Subscribers must handle onError to treat "not found" as
          // a normal case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one conversation by partner server id, item type and item id as a Single. The lookup
  // runs on each subscription and fails with EmptyResultSetException when no row matches.
  @Override
  public Single<ConversationModel> getConversationSingle(String userServerId, String itemType,
      String itemId) {
    // The placeholders are bound in SQL order: itemId first, itemType second, and the partner's
    // server id third, for the subquery.
    final String _sql = "select * from conversations where itemId == ? and itemType == ? and partnerId in (select id from partners where userServerId == ? ) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    _argIndex = 3;
    if (userServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userServerId);
    }
    // The arguments are bound once above, so every subscription to this Single repeats the same
    // lookup.
    return Single.fromCallable(new Callable<ConversationModel>() {
      @Override
      public ConversationModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemIntegration = _cursor.getColumnIndexOrThrow("itemIntegration");
          final int _cursorIndexOfIntegrationContextList = _cursor.getColumnIndexOrThrow("integrationContextList");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConversationServerId = _cursor.getColumnIndexOrThrow("conversationId");
          final int _cursorIndexOfPartnerId = _cursor.getColumnIndexOrThrow("partnerId");
          final int _cursorIndexOfOldestMessageId = _cursor.getColumnIndexOrThrow("oldestMessageId");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final int _cursorIndexOfItemPrice = _cursor.getColumnIndexOrThrow("itemPrice");
          final int _cursorIndexOfItemImage = _cursor.getColumnIndexOrThrow("itemImage");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfLastMessagePreview = _cursor.getColumnIndexOrThrow("lastMessagePreview");
          final int _cursorIndexOfLastMessageDate = _cursor.getColumnIndexOrThrow("lastMessageDate");
          final int _cursorIndexOfPageHash = _cursor.getColumnIndexOrThrow("pageHash");
          final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
          final int _cursorIndexOfLastMessageAttachmentCount = _cursor.getColumnIndexOrThrow("lastMessageAttachmentCount");
          final int _cursorIndexOfUnreadMessages = _cursor.getColumnIndexOrThrow("unreadMessages");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfShowMoreText = _cursor.getColumnIndexOrThrow("showMoreText");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("realTime_status");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("realTime_jid");
          final int _cursorIndexOfTyping = _cursor.getColumnIndexOrThrow("realTime_isTyping");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("realTime_updateAt");
          final ConversationModel _result;
          if(_cursor.moveToFirst()) {
            final HeaderEmbeddedModel _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShowMoreText) && _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = new HeaderEmbeddedModel();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpHeader.setTitle(_tmpTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              _tmpHeader.setContent(_tmpContent);
              final String _tmpShowMoreText;
              _tmpShowMoreText = _cursor.getString(_cursorIndexOfShowMoreText);
              _tmpHeader.setShowMoreText(_tmpShowMoreText);
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTypeConverter.fromTimestamp(_tmp);
              _tmpHeader.setUpdatedAt(_tmpUpdatedAt);
            }
            final RealTimeEmbeddedModel _tmpReal;
            if (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfJid) && _cursor.isNull(_cursorIndexOfTyping) && _cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmpReal = null;
            } else {
              _tmpReal = new RealTimeEmbeddedModel();
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _tmpReal.setStatus(_tmpStatus);
              final String _tmpJid;
              _tmpJid = _cursor.getString(_cursorIndexOfJid);
              _tmpReal.setJid(_tmpJid);
              final boolean _tmpTyping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
              _tmpTyping = _tmp_1 != 0;
              _tmpReal.setTyping(_tmpTyping);
              final Date _tmpUpdateAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
              }
              _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
              _tmpReal.setUpdateAt(_tmpUpdateAt);
            }
            _result = new ConversationModel();
            final ItemIntegrationList _tmpItemIntegration;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfItemIntegration);
            _tmpItemIntegration = ItemIntegrationListTypeConverter.listFromString(_tmp_3);
            _result.setItemIntegration(_tmpItemIntegration);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIntegrationContextList);
            _result.setIntegrationContextList(IntegrationContextListConverter.listFromString(_tmp_4));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpConversationServerId;
            _tmpConversationServerId = _cursor.getString(_cursorIndexOfConversationServerId);
            _result.setConversationServerId(_tmpConversationServerId);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            _result.setPartnerId(_tmpPartnerId);
            final String _tmpOldestMessageId;
            _tmpOldestMessageId = _cursor.getString(_cursorIndexOfOldestMessageId);
            _result.setOldestMessageId(_tmpOldestMessageId);
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            _result.setItemId(_tmpItemId);
            final String _tmpItemType;
            _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            _result.setItemType(_tmpItemType);
            final String _tmpItemPrice;
            _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            _result.setItemPrice(_tmpItemPrice);
            final String _tmpItemImage;
            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            _result.setItemImage(_tmpItemImage);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _result.setItemName(_tmpItemName);
            final String _tmpLastMessagePreview;
            _tmpLastMessagePreview = _cursor.getString(_cursorIndexOfLastMessagePreview);
            _result.setLastMessagePreview(_tmpLastMessagePreview);
            final Date _tmpLastMessageDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastMessageDate);
            }
            _tmpLastMessageDate = DateTypeConverter.fromTimestamp(_tmp_5);
            _result.setLastMessageDate(_tmpLastMessageDate);
            final String _tmpPageHash;
            _tmpPageHash = _cursor.getString(_cursorIndexOfPageHash);
            _result.setPageHash(_tmpPageHash);
            final boolean _tmpIsAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_6 != 0;
            _result.setAvailable(_tmpIsAvailable);
            final int _tmpLastMessageAttachmentCount;
            _tmpLastMessageAttachmentCount = _cursor.getInt(_cursorIndexOfLastMessageAttachmentCount);
            _result.setLastMessageAttachmentCount(_tmpLastMessageAttachmentCount);
            final int _tmpUnreadMessages;
            _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _result.setUnreadMessages(_tmpUnreadMessages);
            _result.setHeader(_tmpHeader);
            _result.setRealTime(_tmpReal);
          } else {
            _result = null;
          }
          // A missing conversation, an unknown partner, or a null argument all end here as an
          // EmptyResultSetException on the Single, not as a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released when the callable is collected, not after one
      // subscription, since a later subscription can run the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
