/*
 * Stores MessageModel objects in the SQLite messages table through Room and rebuilds them from
 * cursor rows. On the way in, dates become Long values through DateTypeConverter, the attribute
 * map becomes one string through MapTypeConverter, booleans become 1 or 0, and the optional
 * AttachmentEmbeddedModel is spread over five columns. Writes go through one insertion adapter,
 * one update adapter and eight shared statements, all built once in the constructor against the
 * same RoomDatabase. Each write runs in its own transaction that commits only when the statement
 * finishes without throwing. Reads bind a pooled RoomSQLiteQuery, walk the cursor and map every
 * row with the same column-to-field steps, either at once or inside RxJava Flowable and Single
 * sources. Many queries reach messages through conversations.id, and some go further through
 * partners.id, matched by conversation server id or by item type, item id and partner
 * userServerId.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.typeconverter.DateTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.MapTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements the abstract MessagingMessageDAO with Room primitives. The unchecked suppression
 * covers the raw-typed adapter and statement fields, whose anonymous subclasses are typed to
 * MessageModel only where they are created.
 */
@SuppressWarnings("unchecked")
public class MessagingMessageDAO_Impl extends MessagingMessageDAO {
  /**
   * Single database used by every adapter, shared statement and query below. Transactions, cursor
   * queries and the table-change tracking behind the Flowable results all go through this one
   * object.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole MessageModel with INSERT OR REPLACE. Only insertMessage uses it, and it returns
   * the row id of the inserted row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessageModel;

  /**
   * Overwrites all seventeen columns of the row whose id equals the model's id. updateMessage and
   * updateMessages both use it, so their bindings and row counts agree.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageModel;

  /**
   * Argument-free statement that empties the messages table. It is acquired and released around
   * each deleteAllMessages call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  /**
   * Sets message_status on the row chosen by the local integer id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  /**
   * Sets message_status on rows chosen by the server messageId string, not by the local id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByMessageId;

  /**
   * Sets attachment_status on rows chosen by the server messageId string.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentStatusByMessageId;

  /**
   * Sets attachment_status on the row chosen by local id, whatever its current value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentStatus;

  /**
   * Conditional attachment status change. The row is touched only if its current attachment_status
   * equals a third bound value, so the returned count tells the caller whether the expected state
   * still held.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAttachmentStatusAsIf;

  /**
   * Removes one row chosen by local id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Removes all messages of the conversations whose server id matches, found through the
   * conversations table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  /**
   * Builds every adapter and shared statement once. Each one holds only its SQL text and the
   * database, so construction reads and writes no data, and one instance can then serve every call
   * below.
   */
  public MessagingMessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders in column order. nullif turns a bound id of 0 into NULL, so for
        // an INTEGER PRIMARY KEY column SQLite assigns a fresh row id. A non-zero id targets that
        // exact key, and OR REPLACE first deletes any existing row that clashes on a key or unique
        // constraint and then inserts.
        return "INSERT OR REPLACE INTO `messages`(`id`,`messageId`,`timestampFromMessageServerId`,`conversation`,`message_status`,`sendDate`,`text`,`type`,`typeAttributes`,`isDirectionIn`,`message_update_at`,`isFirst`,`contentType`,`remotePath`,`localPath`,`attachment_status`,`updateAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageModel value) {
        // The raw id goes into slot 1, and the nullif in the SQL makes the 0-to-NULL switch. A
        // model whose id is still 0 is therefore inserted as a new row.
        stmt.bindLong(1, value.getId());
        // Nullable strings are routed to bindNull, because the Android statement API rejects a
        // null value passed to bindString.
        if (value.getMessageServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageServerId());
        }
        // Timestamp, conversation and status are bound straight from their getters as numbers,
        // with no null branch.
        stmt.bindLong(3, value.getTimestampFromMessageServerId());
        stmt.bindLong(4, value.getConversation());
        stmt.bindLong(5, value.getStatus());
        final Long _tmp;
        // The send date is stored as the Long produced by DateTypeConverter. A null Long leaves
        // the column NULL, and readers then pass null back to fromTimestamp.
        _tmp = (Long) DateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_1;
        // The attribute map is stored as one text column built by stringFromMap. Readers hand that
        // same text to mapFromString to rebuild the map.
        _tmp_1 = MapTypeConverter.stringFromMap(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        // The direction flag is stored as 1 or 0, and readers treat any non-zero value as true.
        _tmp_2 = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = (Long) DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final int _tmp_4;
        // isFirst is stored the same 1-or-0 way as the direction flag.
        _tmp_4 = value.isFirst() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // The attachment is fetched once, so the null test and the five getters below all see the
        // same object. Its fields fill columns 13 to 17.
        final AttachmentEmbeddedModel _tmpAttachment = value.getAttachment();
        if (_tmpAttachment != null) {
          if (_tmpAttachment.getContentType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAttachment.getContentType());
          }
          if (_tmpAttachment.getRemotePath() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAttachment.getRemotePath());
          }
          if (_tmpAttachment.getLocalPath() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAttachment.getLocalPath());
          }
          // Whenever an attachment exists, its status is bound as a number. A stored attachment
          // therefore never has all five columns NULL, and that all-NULL state is what readers
          // test to choose between an object and null.
          stmt.bindLong(16, _tmpAttachment.getStatus());
          final Long _tmp_5;
          // The attachment's own update time goes through the same date conversion as the message
          // dates, into the updateAt column.
          _tmp_5 = (Long) DateTypeConverter.dateToTimestamp(_tmpAttachment.getUpdateAt());
          if (_tmp_5 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_5);
          }
        } else {
          // A missing attachment writes NULL into all five attachment columns. That is exactly the
          // state readers map back to a null attachment.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__updateAdapterOfMessageModel = new EntityDeletionOrUpdateAdapter<MessageModel>(__db) {
      @Override
      public String createQuery() {
        // Same seventeen column assignments as the insert, plus an eighteenth placeholder for the
        // WHERE clause. OR REPLACE lets the new values remove another row that would otherwise
        // break a unique constraint.
        return "UPDATE OR REPLACE `messages` SET `id` = ?,`messageId` = ?,`timestampFromMessageServerId` = ?,`conversation` = ?,`message_status` = ?,`sendDate` = ?,`text` = ?,`type` = ?,`typeAttributes` = ?,`isDirectionIn` = ?,`message_update_at` = ?,`isFirst` = ?,`contentType` = ?,`remotePath` = ?,`localPath` = ?,`attachment_status` = ?,`updateAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageModel value) {
        // Slots 1 to 17 mirror the insertion adapter exactly. Adding or reordering a column
        // therefore means changing both bind methods and every reader's column lookups together.
        stmt.bindLong(1, value.getId());
        if (value.getMessageServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageServerId());
        }
        stmt.bindLong(3, value.getTimestampFromMessageServerId());
        stmt.bindLong(4, value.getConversation());
        stmt.bindLong(5, value.getStatus());
        final Long _tmp;
        _tmp = (Long) DateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final String _tmp_1;
        _tmp_1 = MapTypeConverter.stringFromMap(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = (Long) DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isFirst() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // Same attachment handling as the insert: either five bound values or five NULLs, never a
        // mix produced by a missing object.
        final AttachmentEmbeddedModel _tmpAttachment = value.getAttachment();
        if (_tmpAttachment != null) {
          if (_tmpAttachment.getContentType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAttachment.getContentType());
          }
          if (_tmpAttachment.getRemotePath() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAttachment.getRemotePath());
          }
          if (_tmpAttachment.getLocalPath() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAttachment.getLocalPath());
          }
          stmt.bindLong(16, _tmpAttachment.getStatus());
          final Long _tmp_5;
          _tmp_5 = (Long) DateTypeConverter.dateToTimestamp(_tmpAttachment.getUpdateAt());
          if (_tmp_5 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_5);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The id is bound a second time for WHERE id = ?. Column 1 sets id to that same value, so
        // the row keeps its key. A model whose id matches no row changes nothing and counts as 0.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every message of every conversation is removed.
        final String _query = "delete from messages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot 1 is the new status and slot 2 the local id.
        final String _query = "update messages set message_status = ? where id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageId can be NULL. Comparing a column with a bound NULL is never true in SQL, so
        // rows without a server id cannot be reached by this statement.
        final String _query = "update messages set message_status = ? where messageId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttachmentStatusByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes attachment_status by server id. A row with no attachment gets a non-null
        // attachment_status here, so readers will then build an attachment object for it whose
        // other fields are null.
        final String _query = "update messages set attachment_status = ? where messageId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttachmentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same attachment status write, but the row is chosen by local id.
        final String _query = "update messages set attachment_status = ? where id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAttachmentStatusAsIf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra condition makes this a compare-and-set. Take row 7 with attachment_status 2:
        // setting 3 if 2 changes it and returns 1. Repeating the same call returns 0, because the
        // status is now 3.
        final String _query = "update messages set attachment_status = ? where id == ? and attachment_status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Chooses a single row by local id; a missing id deletes nothing.
        final String _query = "delete from messages where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery collects the local ids of all conversations rows with this conversationId.
        // Messages of every such conversation are deleted, while the conversation rows themselves
        // stay.
        final String _query = "delete from messages where conversation in (select id from conversations where conversationId = ?)";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside its own transaction and returns the row id SQLite reports for the
   * inserted row, even when OR REPLACE removed an older row first.
   */
  @Override
  public long insertMessage(MessageModel messageModel) {
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the model through the adapter's bind method and executes the
      // compiled insert.
      long _result = __insertionAdapterOfMessageModel.insertAndReturnId(messageModel);
      // Marks the transaction for commit only after the insert returned. If anything threw before
      // this line, the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first. After an exception it
      // rolls back, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessage(MessageModel messageModel) {
    __db.beginTransaction();
    try {
      int total = 0;
      // handle binds one model and returns the number of rows it changed, which is 0 when no row
      // has the model's id.
      total += __updateAdapterOfMessageModel.handle(messageModel);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessages(List<MessageModel> messages) {
    __db.beginTransaction();
    try {
      int total = 0;
      // handleMultiple updates each list element in order and sums the changed-row counts, all
      // inside this one transaction. A failure on any element also rolls back the earlier ones,
      // and an empty list returns 0.
      total += __updateAdapterOfMessageModel.handleMultiple(messages);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllMessages() {
    // The shared statement is acquired before the transaction begins. It is released in finally
    // after the transaction ends, so it is freed even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 on an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes only after the statement finished. Releasing it earlier would let another
      // caller acquire and rebind the same compiled statement while it is still in use.
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @Override
  public int updateMessageStatus(long messageDatabaseId, int status) {
    // Binding follows the SQL text: status first, then id. This is the reverse of the method's
    // parameter order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageDatabaseId);
      // Returns the number of rows whose id matched, 0 for an unknown id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatus.release(_stmt);
    }
  }

  @Override
  public int updateMessageStatus(String messageId, int status) {
    // The String overload matches on the server messageId column instead of the local id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByMessageId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // A null messageId is bound as NULL, and messageId == NULL is never true in SQL. The call
      // then changes nothing and returns 0.
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      // The count covers every row carrying this server id, so it is not limited to one.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatusByMessageId.release(_stmt);
    }
  }

  @Override
  public int updateAttachmentStatus(String messageId, int status) {
    // Same pattern as the status update by server id, applied to attachment_status.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentStatusByMessageId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      // As with the status update, a null messageId matches no row and leaves the table untouched.
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      // Returns the number of rows whose messageId matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachmentStatusByMessageId.release(_stmt);
    }
  }

  @Override
  public int updateAttachmentStatus(long messageDatabaseId, int status) {
    // The long overload chooses the row by local id. Unlike markAttachmentStatusAsIf, it
    // overwrites whatever status the row had.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageDatabaseId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachmentStatus.release(_stmt);
    }
  }

  @Override
  public int markAttachmentStatusAsIf(long messageDatabaseId, int status, int condition) {
    // Three arguments in SQL order: new status, row id, then the expected current status.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAttachmentStatusAsIf.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageDatabaseId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, condition);
      // A result of 0 means either the id is missing or its attachment_status differed from
      // condition. A result of 1 means the change was applied inside this transaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAttachmentStatusAsIf.release(_stmt);
    }
  }

  @Override
  public int deleteMessage(long messageId) {
    // The long argument is bound to the local id column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, messageId);
      // Returns 1 or 0 depending on whether a row with that id existed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public int deleteMessages(String conversationServerId) {
    // Removes one conversation's messages, found by its server id, inside a transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null server id binds NULL, matches no conversation and deletes nothing.
      if (conversationServerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conversationServerId);
      }
      // The count covers messages of every conversations row sharing this conversationId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessages.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MessageModel>> getMessagesFromConversationIdFlowable(
      String conversationServerId) {
    // Selects messages of every conversations row whose conversationId equals the argument, newest
    // first by timestampFromMessageServerId.
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?)  order by timestampFromMessageServerId desc";
    // The pooled query is acquired and bound once, outside the callable. Every re-run of the
    // Flowable executes this same bound query instead of building a new one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null server id binds NULL, so the subquery finds no conversation and every emission is an
    // empty list.
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    // createFlowable emits once on subscription and then runs the callable again after each
    // committed change to either listed table. conversations is watched because the subquery's
    // matches can change without any message row changing.
    return RxRoom.createFlowable(__db, new String[]{"messages","conversations"}, new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        // Each run opens a new cursor on the shared bound query. The cursor is closed in finally,
        // so a mapping error does not leave it open.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // select * stops returning any of these seventeen columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          // getCount sizes the list to the row count, so adding rows never grows it. Zero rows
          // give an empty list, not null.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            // An attachment object is built only when at least one of its five columns is
            // non-NULL. A row written with a null attachment has all five NULL, so it maps back to
            // null.
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              // Nullable timestamps are read behind an isNull check. NULL then stays null rather
              // than becoming a number, and fromTimestamp receives null.
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageModel _item;
            // One new model per row, filled field by field through setters.
            _item = new MessageModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMessageServerId;
            _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            _item.setMessageServerId(_tmpMessageServerId);
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            // The send date uses the same isNull-then-convert steps as the attachment time.
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _item.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            // The stored text, including null, is passed unchanged to mapFromString.
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _item.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            // Any non-zero stored value reads as true, matching the 1 or 0 the adapters write.
            _tmpDirectionIn = _tmp_3 != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _item.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            // isFirst is decoded the same non-zero-is-true way.
            _tmpIsFirst = _tmp_5 != 0;
            _item.setFirst(_tmpIsFirst);
            // The attachment decided at the top of the loop is set last, and it may be null.
            _item.setAttachment(_tmpAttachment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor ends only this run. The bound statement stays acquired for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to the pool only when this callable is finalized, since every
        // emission reuses it until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MessageModel>> getMessagesFromConversationInfoFlowable(String itemType,
      String itemId, String username) {
    // Finds conversations by item type, item id and a partner whose userServerId equals the third
    // argument, then returns their messages newest first.
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  order by timestampFromMessageServerId desc";
    // Three slots, bound in SQL order: itemType, itemId, then userServerId from the username
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    _argIndex = 2;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 3;
    // Any null argument binds NULL. Its equality test then fails, and the emitted list is empty.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // partners is watched too, because the nested partner lookup alone can change which
    // conversations match.
    return RxRoom.createFlowable(__db, new String[]{"messages","conversations","partners"}, new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        // Each run maps rows exactly like the Flowable by conversation server id, so both must
        // change together if a column is added.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            // The same all-NULL test over the five attachment columns decides between an object
            // and null.
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageModel _item;
            _item = new MessageModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMessageServerId;
            _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            _item.setMessageServerId(_tmpMessageServerId);
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _item.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _item.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp_3 != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _item.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            _tmpIsFirst = _tmp_5 != 0;
            _item.setFirst(_tmpIsFirst);
            _item.setAttachment(_tmpAttachment);
            _result.add(_item);
          }
          // The list is emitted even when empty; an unmatched triple yields an empty list rather
          // than an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other Flowable, the bound query is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageModel> getMessagesFromConversationId(long conversationDatabaseId) {
    // Filters directly on the conversation column with the local conversation id, with no lookup
    // in conversations.
    final String _sql = "select * from messages where conversation == ? order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // No null branch is needed, because the argument is a primitive long.
    _statement.bindLong(_argIndex, conversationDatabaseId);
    // Runs at once on the calling thread and returns the complete list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      // Sized to the row count; an id with no messages returns an empty list.
      final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageModel _item;
        final AttachmentEmbeddedModel _tmpAttachment;
        // Same attachment test as the other readers: five NULL columns mean no attachment.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
        _item = new MessageModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMessageServerId;
        _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
        _item.setMessageServerId(_tmpMessageServerId);
        final long _tmpTimestampFromMessageServerId;
        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
        _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
        final long _tmpConversation;
        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
        _item.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _item.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _item.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _item.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _item.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _item.setFirst(_tmpIsFirst);
        // The attachment is attached last, possibly null.
        _item.setAttachment(_tmpAttachment);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This method owns both cursor and query for a single use, so both are closed and released
      // in finally, unlike in the reactive variants.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLastMessageDateFromConversationId(long conversationDatabaseId) {
    // Selects only the timestamp column, sorts it descending and keeps the first value, which is
    // the largest timestamp for the conversation.
    final String _sql = "select timestampFromMessageServerId from messages where conversation == ? order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationDatabaseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // moveToFirst is false when the conversation has no messages, and 0 is returned then, the
      // same value a stored newest timestamp of 0 would give.
      if(_cursor.moveToFirst()) {
        // Column 0 is read directly because the query selects exactly one column.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageModel> getMessagesFromConversationServerId(String conversationServerId) {
    // Same SQL as the Flowable by server id, but run once, synchronously, returning a plain list
    // with no table watching.
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?)  order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null server id binds NULL and yields an empty list.
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      // Sized by the row count, so an unknown server id returns an empty list.
      final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageModel _item;
        final AttachmentEmbeddedModel _tmpAttachment;
        // Five NULL attachment columns map to a null attachment, as in every reader here.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
        _item = new MessageModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMessageServerId;
        _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
        _item.setMessageServerId(_tmpMessageServerId);
        final long _tmpTimestampFromMessageServerId;
        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
        _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
        final long _tmpConversation;
        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
        _item.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _item.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _item.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _item.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _item.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _item.setFirst(_tmpIsFirst);
        _item.setAttachment(_tmpAttachment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query are both released here because no deferred work holds them.
      _statement.release();
    }
  }

  @Override
  public MessageModel getMessageFromServerId(String serverId) {
    // limit 1 returns at most one row. Without an order by, which of several rows sharing a
    // messageId comes back is not fixed.
    final String _sql = "select * from messages where messageId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serverId binds NULL, never matches and leads to a null result.
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    // Runs immediately on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      final MessageModel _result;
      // moveToFirst is false when nothing matched, and the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final AttachmentEmbeddedModel _tmpAttachment;
        // Attachment presence is decided by the same five-column NULL test.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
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
        _result.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _result.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _result.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _result.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _result.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _result.setFirst(_tmpIsFirst);
        _result.setAttachment(_tmpAttachment);
      } else {
        // Null marks the no-match case for callers of this synchronous lookup.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<MessageModel> getMessageFromServerIdSingle(String serverId) {
    // Same lookup as getMessageFromServerId, but deferred until subscription.
    final String _sql = "select * from messages where messageId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    // Single.fromCallable runs the query on each subscription, on the subscriber's scheduler.
    // Repeated subscriptions re-run the same bound statement.
    return Single.fromCallable(new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          final MessageModel _result;
          // A matched row is mapped exactly as in the synchronous lookup.
          if(_cursor.moveToFirst()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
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
            _result.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _result.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _result.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp_3 != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _result.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            _tmpIsFirst = _tmp_5 != 0;
            _result.setFirst(_tmpIsFirst);
            _result.setAttachment(_tmpAttachment);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an EmptyResultSetException
          // carrying the SQL text, delivered as an error.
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
        // The bound query is released only when the callable is finalized, because every
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public MessageModel getNewestMessageWithServerIdFromConversationServerId(
      String conversationServerId) {
    // Keeps only rows with a non-NULL messageId and takes the newest by
    // timestampFromMessageServerId. Newer rows whose messageId is NULL are skipped.
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?) and messageId is not null order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversation server id matches no conversation and gives a null result.
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      final MessageModel _result;
      // No matching row, including a conversation whose messages all lack a messageId, returns
      // null.
      if(_cursor.moveToFirst()) {
        final AttachmentEmbeddedModel _tmpAttachment;
        // Attachment presence comes from the same five-column NULL test.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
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
        _result.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _result.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _result.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _result.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _result.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _result.setFirst(_tmpIsFirst);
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

  @Override
  public MessageModel getNewestMessageWithServerIdFromConversationInfo(String itemType,
      String itemId, String username) {
    // Same conversation lookup by item type, item id and partner userServerId as the matching
    // Flowable, narrowed to the newest message that has a server messageId.
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  and messageId is not null order by timestampFromMessageServerId desc limit 1";
    // Three slots in SQL order: itemType, itemId, userServerId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    _argIndex = 2;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 3;
    // A null username binds NULL, finds no partner and leads to a null result.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      final MessageModel _result;
      // A null return means no conversation matched or none of its messages has a messageId.
      if(_cursor.moveToFirst()) {
        final AttachmentEmbeddedModel _tmpAttachment;
        // A missing attachment is recognised by all five attachment columns being NULL.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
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
        _result.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _result.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _result.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _result.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _result.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _result.setFirst(_tmpIsFirst);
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

  @Override
  public MessageModel getMessageAtomic(long id) {
    // Same SQL as getMessage, but run immediately on the calling thread, returning null instead of
    // failing when the id is absent.
    final String _sql = "select * from messages where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so no null branch is needed.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
      final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
      final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
      final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
      final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
      final MessageModel _result;
      // moveToFirst false means no row has this id.
      if(_cursor.moveToFirst()) {
        final AttachmentEmbeddedModel _tmpAttachment;
        // The five-column NULL test decides the attachment, as elsewhere.
        if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
          _tmpAttachment = new AttachmentEmbeddedModel();
          _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
          _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
          _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
          _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
          }
          _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
        }  else  {
          _tmpAttachment = null;
        }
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
        _result.setConversation(_tmpConversation);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Date _tmpSendDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSendDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
        }
        _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
        _result.setSendDate(_tmpSendDate);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Map<String, String> _tmpTypeAttributes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
        _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
        _result.setTypeAttributes(_tmpTypeAttributes);
        final boolean _tmpDirectionIn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
        _tmpDirectionIn = _tmp_3 != 0;
        _result.setDirectionIn(_tmpDirectionIn);
        final Date _tmpUpdateAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
        _result.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsFirst;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp_5 != 0;
        _result.setFirst(_tmpIsFirst);
        _result.setAttachment(_tmpAttachment);
      } else {
        // Null is this method's no-match value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<MessageModel> getMessage(long id) {
    // Deferred counterpart of getMessageAtomic, executed on subscription.
    final String _sql = "select * from messages where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Each subscription re-runs the same bound query through the callable.
    return Single.fromCallable(new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            // Attachment mapping matches the synchronous lookup by id.
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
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
            _result.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _result.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _result.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp_3 != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _result.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            _tmpIsFirst = _tmp_5 != 0;
            _result.setFirst(_tmpIsFirst);
            _result.setAttachment(_tmpAttachment);
          } else {
            _result = null;
          }
          // A missing id surfaces as an EmptyResultSetException error on the Single, not as null.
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
        // The pooled query returns to the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MessageModel>> getIdleMessages(String conversationServerId, int[] statuses) {
    // The SQL is assembled per call because the IN list needs one placeholder for each status.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where conversationId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(")  and message_status in(");
    // A null array throws NullPointerException here, before any query is made. An empty array
    // produces in(), which SQLite accepts and which matches no row.
    final int _inputSize = statuses.length;
    // appendPlaceholders writes n question marks separated by commas. With statuses {0, 2} the
    // clause becomes in(?,?), argCount is 3, slot 1 holds the conversation id, slot 2 holds 0 and
    // slot 3 holds 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // No desc here, so unlike the other list queries these results come oldest first.
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // The pooled query needs exactly one slot per placeholder: one for the conversation id plus
    // one per status.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationServerId);
    }
    // Statuses start at slot 2, because slot 1 holds the conversation id.
    _argIndex = 2;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is built and bound before the Single exists, so the statuses are captured at
    // call time. Changing the array afterwards does not change the query.
    return Single.fromCallable(new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          // Sized to the row count; no matching status gives an empty list.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            // Same five-column NULL test for the attachment.
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpMessageServerId;
            _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            _item_1.setMessageServerId(_tmpMessageServerId);
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _item_1.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _item_1.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp_3 != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _item_1.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            _tmpIsFirst = _tmp_5 != 0;
            _item_1.setFirst(_tmpIsFirst);
            // The attachment decided above, possibly null, is set on the row's model.
            _item_1.setAttachment(_tmpAttachment);
            _result.add(_item_1);
          }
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
        // As with the other Single sources, the pooled query is released when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MessageModel>> getIdleMessages(String productId, String conversationId,
      String username, int[] statuses) {
    // Same idea as the overload above, but three fixed placeholders precede the status list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where itemType == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and itemId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and partnerId in (select id from partners where userServerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))  and message_status in(");
    // As in the other overload, a null array throws here, and an empty one yields in(), which
    // matches nothing.
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // argCount is 3 plus the number of statuses. With statuses {1} the SQL ends in(?), and slots 1
    // to 4 hold productId, conversationId, username and 1.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in SQL order: productId fills the itemType test, conversationId the itemId test and
    // username the userServerId test.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Statuses start at slot 4, after the three fixed arguments.
    _argIndex = 4;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Nothing runs until subscription; each subscription queries again with the arguments bound
    // above.
    return Single.fromCallable(new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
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
          final int _cursorIndexOfIsFirst = _cursor.getColumnIndexOrThrow("isFirst");
          final int _cursorIndexOfAttachmentContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfAttachmentRemotePath = _cursor.getColumnIndexOrThrow("remotePath");
          final int _cursorIndexOfAttachmentPath = _cursor.getColumnIndexOrThrow("localPath");
          final int _cursorIndexOfAttachmentStatus = _cursor.getColumnIndexOrThrow("attachment_status");
          final int _cursorIndexOfAttachmentUpdateAt = _cursor.getColumnIndexOrThrow("updateAt");
          // Sized to the row count; results come oldest first, as the order by has no desc.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttachmentEmbeddedModel _tmpAttachment;
            // Attachment presence again comes from the five-column NULL test.
            if ( ! (_cursor.isNull(_cursorIndexOfAttachmentContentType) && _cursor.isNull(_cursorIndexOfAttachmentRemotePath) && _cursor.isNull(_cursorIndexOfAttachmentPath) && _cursor.isNull(_cursorIndexOfAttachmentStatus) && _cursor.isNull(_cursorIndexOfAttachmentUpdateAt))) {
              _tmpAttachment = new AttachmentEmbeddedModel();
              _tmpAttachment.setContentType(_cursor.getString(_cursorIndexOfAttachmentContentType));
              _tmpAttachment.setRemotePath(_cursor.getString(_cursorIndexOfAttachmentRemotePath));
              _tmpAttachment.setLocalPath(_cursor.getString(_cursorIndexOfAttachmentPath));
              _tmpAttachment.setStatus(_cursor.getInt(_cursorIndexOfAttachmentStatus));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfAttachmentUpdateAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfAttachmentUpdateAt);
              }
              _tmpAttachment.setUpdateAt(DateTypeConverter.fromTimestamp(_tmp));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpMessageServerId;
            _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            _item_1.setMessageServerId(_tmpMessageServerId);
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Date _tmpSendDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _tmpSendDate = DateTypeConverter.fromTimestamp(_tmp_1);
            _item_1.setSendDate(_tmpSendDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final Map<String, String> _tmpTypeAttributes;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTypeAttributes);
            _tmpTypeAttributes = MapTypeConverter.mapFromString(_tmp_2);
            _item_1.setTypeAttributes(_tmpTypeAttributes);
            final boolean _tmpDirectionIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp_3 != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final Date _tmpUpdateAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_4);
            _item_1.setUpdateAt(_tmpUpdateAt);
            final boolean _tmpIsFirst;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFirst);
            _tmpIsFirst = _tmp_5 != 0;
            _item_1.setFirst(_tmpIsFirst);
            _item_1.setAttachment(_tmpAttachment);
            // Each mapped row is appended in cursor order, keeping the ascending timestamp order.
            _result.add(_item_1);
          }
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
        // The bound query goes back to the pool only once this callable is finalized.
        _statement.release();
      }
    });
  }
}
