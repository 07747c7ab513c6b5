/*
 * Room-backed implementation of MessagingUserDAO over a single RoomDatabase. The insert and delete
 * statements are prepared once in the constructor and reused by each call. The two read methods
 * build a fresh query, map every column of a cursor row onto a new UserModel, and release the
 * cursor and query when done. Writes run inside a database transaction; reads do not open one
 * here.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.oblera.domain.messaging.database.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class MessagingUserDAO_Impl implements MessagingUserDAO {
  /**
   * Database that every statement and query in this class runs against; transactions and queries
   * all go through it.
   */
  private final RoomDatabase __db;
  /**
   * Builds the INSERT OR REPLACE statement and binds a UserModel to it for updateUser.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserModel;
  /**
   * Shared delete statement; deleteUser must acquire it and release it again after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public MessagingUserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions 1 to 8 used in bind below, so adding a column
        // means changing both together.
        return "INSERT OR REPLACE INTO `user`(`id`,`name`,`email`,`receiveEmail`,`profilePictureUrl`,`locale`,`timezone`,`oldestConversationId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // id is a primitive long and is always bound; every other field is a nullable object,
        // bound as SQL NULL when absent.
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
        // receiveEmail is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL, so all three states survive a round trip through getUser.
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
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from user";
      }
    };
  }

  @Override
  public long updateUser(UserModel user) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back before the exception leaves this method.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfUserModel.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, for example 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back to the shared holder so the next
      // deleteUser call can reuse it.
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public UserModel getUser() {
    final String _sql = "select * from user limit 1";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once before any row is read; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfReceiveEmail = _cursor.getColumnIndexOrThrow("receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfOldestConversationId = _cursor.getColumnIndexOrThrow("oldestConversationId");
      final UserModel _result;
      // Only the first row is read; with an empty table moveToFirst is false and the method
      // returns null instead of a UserModel.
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
        if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
        }
        // Reverses the bind mapping: NULL gives null, 0 gives false, and any other stored integer,
        // such as 1 or 2, gives true.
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
      // Closing the cursor and releasing the query happen in finally, so they run even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserModel> getAllUsers() {
    final String _sql = "select * from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfReceiveEmail = _cursor.getColumnIndexOrThrow("receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfOldestConversationId = _cursor.getColumnIndexOrThrow("oldestConversationId");
      // The list is presized to the cursor's row count; an empty table yields an empty list, not
      // null.
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once, from the
      // first to the last.
      while(_cursor.moveToNext()) {
        final UserModel _item;
        _item = new UserModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final Boolean _tmpReceiveEmail;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
        }
        _tmpReceiveEmail = _tmp == null ? null : _tmp != 0;
        _item.setReceiveEmail(_tmpReceiveEmail);
        final String _tmpProfilePictureUrl;
        _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        _item.setProfilePictureUrl(_tmpProfilePictureUrl);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item.setTimezone(_tmpTimezone);
        final String _tmpOldestConversationId;
        _tmpOldestConversationId = _cursor.getString(_cursorIndexOfOldestConversationId);
        _item.setOldestConversationId(_tmpOldestConversationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
