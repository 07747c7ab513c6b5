/*
 * Stores and reads partner rows in the `partners` table of a Room database, mapping each row to
 * and from a PartnerModel. Writes go through four helpers built once in the constructor: an
 * insertion adapter, an update adapter and two shared statements. Each write runs inside its own
 * transaction, which commits only if the statement finishes. Reads bind their arguments into a
 * pooled RoomSQLiteQuery and turn the first matching row into a PartnerModel. They differ only in
 * the filter and in how the result is delivered: returned directly, through an RxJava Single that
 * fails when no row is found, or through a Flowable that re-runs when the watched tables change.
 * The ten columns are bound and read in one fixed order, so the column list, the placeholders and
 * the bind indexes must change together.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.typeconverter.DateTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are silenced because the adapter and statement fields are declared with raw
 * types, while their instances are parameterized with PartnerModel.
 */
@SuppressWarnings("unchecked")
public class MessagingPartnerDAO_Impl extends MessagingPartnerDAO {
  /**
   * Database that every helper and query in this class runs against. It also supplies the
   * transaction calls used by writes and the query method used by reads.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one model. Only insertPartner uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPartnerModel;

  /**
   * Binds the UPDATE OR REPLACE statement keyed by id. Only updatePartner uses it, and its handle
   * call reports how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPartnerModel;

  /**
   * Shared compiled DELETE of every partner row. It must be acquired before each use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPartners;

  /**
   * Shared compiled UPDATE of isBlock by server id. markAsBlocked reuses it between acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsBlocked;

  /**
   * Builds all write helpers once against the given database. No SQL runs here; the helpers only
   * describe their statements until a write method uses them.
   */
  public MessagingPartnerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerModel = new EntityInsertionAdapter<PartnerModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a model whose id is still 0 is written
        // without a key of its own rather than with the literal key 0. Any other id, say 42, is
        // kept as is. With OR REPLACE, a clash on the key or on a unique column deletes the
        // existing row and inserts the new values in its place.
        return "INSERT OR REPLACE INTO `partners`(`id`,`userServerId`,`profilePictureUrl`,`email`,`name`,`locale`,`timezone`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerModel value) {
        // Placeholder 1 is the raw id. The nullif in the SQL, not this bind, handles the 0 case.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound as SQL NULL when the getter returns null, so
        // bindString is only ever called with a real value.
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
        final int _tmp;
        // Booleans are stored as 1 or 0. Every reader below treats any nonzero stored value as
        // true.
        _tmp = value.isBlock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The update time goes through DateTypeConverter to become a Long. A null Long from the
        // converter is stored as SQL NULL in user_update_at.
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPartnerModel = new EntityDeletionOrUpdateAdapter<PartnerModel>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 writes it into the row and placeholder 11 selects
        // the row, so the key stays the same when both are bound from one value. OR REPLACE means
        // that if the new values clash with a unique constraint held by another row, that other
        // row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `partners` SET `id` = ?,`userServerId` = ?,`profilePictureUrl` = ?,`email` = ?,`name` = ?,`locale` = ?,`timezone` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerModel value) {
        // Placeholders 1 to 10 follow the same order as the insert binding, so both must stay in
        // step with the SET list.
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
        final int _tmp;
        _tmp = value.isBlock() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockSync() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The same converter call as in the insert binding, so inserted and updated rows store the
        // time the same way.
        final Long _tmp_2 = DateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // Binds the WHERE id. A model whose id matches no row updates nothing, and handle then
        // returns 0.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPartners = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every partner row is removed.
        final String _query = "delete from partners";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsBlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the flag as 1 or 0 and placeholder 2 is the server id. A row whose
        // userServerId is NULL can never satisfy the equality test.
        final String _query = "update partners set isBlock = ? where userServerId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one partner inside a transaction and returns the row id reported for the
   * written row.
   */
  @Override
  public long insertPartner(PartnerModel item) {
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the model through the adapter and executes the insert. If it
      // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfPartnerModel.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on every path and commits only when setTransactionSuccessful was
      // reached first.
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id equals the model's id and returns the count of rows the statement
   * changed, which is 0 when no row has that id.
   */
  @Override
  public int updatePartner(PartnerModel item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the model, runs the update and returns its changed-row count, which becomes
      // the method's result.
      _total += __updateAdapterOfPartnerModel.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every partner row in one transaction and returns how many were removed; an empty table
   * gives 0.
   */
  @Override
  public int deleteAllPartners() {
    // The shared statement is acquired before the transaction and released in the finally block
    // after the transaction ends, so it is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPartners.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPartners.release(_stmt);
    }
  }

  /**
   * Sets isBlock on every row whose userServerId equals the given id and returns how many rows
   * changed; isBlockSync is left as it was. For example, markAsBlocked("u1", true) binds 1 and
   * "u1", and if one row has that server id the result is 1. Passing a null id binds NULL, which
   * matches no row, so the result is 0.
   */
  @Override
  public int markAsBlocked(String userServerId, boolean isBlock) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsBlocked.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false becomes 0, matching how the adapters store the flag.
      _tmp = isBlock ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id is bound as NULL. Because NULL = NULL is never true in SQL, no row is updated in
      // that case.
      if (userServerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userServerId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to its shared slot for the next call.
      __preparedStmtOfMarkAsBlocked.release(_stmt);
    }
  }

  /**
   * Looks up one partner by local id on the calling thread. It returns the partner, or null when
   * no row has that id.
   */
  @Override
  public PartnerModel getPartner(long id) {
    final String _sql = "select * from partners where id == ? limit 1";
    // The query object comes from Room's pool, sized for one argument, and goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The read runs without a transaction of its own; it simply sees whatever is committed at the
    // time.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if a
      // column is absent from the result, so a renamed column fails loudly here instead of being
      // mapped from the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      // With limit 1 the cursor holds at most one row. moveToFirst is false on an empty result,
      // and that case yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        // The server id is passed through the constructor, and every other column, including the
        // id, is set through a setter afterwards.
        _result = new PartnerModel(_tmpUserServerId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
        final boolean _tmpIsBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
        // Any nonzero stored value reads as true, so both 1 and 2 give a blocked partner, while 0
        // gives an unblocked one.
        _tmpIsBlock = _tmp != 0;
        _result.setBlock(_tmpIsBlock);
        final boolean _tmpIsBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
        _tmpIsBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpIsBlockSync);
        final Long _tmp_2;
        // A NULL user_update_at is not read with getLong, so a missing time reaches fromTimestamp
        // as a null Long rather than as a number.
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
        // The stored Long is handed to the same DateTypeConverter class the adapters use when
        // writing.
        _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
        _result.setUpdateAt(_tmpUpdateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if the mapping above throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the first partner whose server id matches and returns it synchronously, or null if there
   * is none. A null id matches nothing, because comparing against NULL is never true.
   */
  @Override
  public PartnerModel getPartnerAtomic(String partnerServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    // Runs on the caller's thread, which makes it the blocking counterpart of getPartnerSingle and
    // getPartnerFlowable; all three use the same SQL.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      // Same mapping as getPartner: an absent row gives null, not an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        _result = new PartnerModel(_tmpUserServerId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
        final boolean _tmpIsBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
        _tmpIsBlock = _tmp != 0;
        _result.setBlock(_tmpIsBlock);
        final boolean _tmpIsBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
        _tmpIsBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpIsBlockSync);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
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

  /**
   * Returns a partner matched by server id or by local id, whichever qualifying row SQLite meets
   * first, or null when neither matches. For example, ("u1", 7) returns either the row with server
   * id u1 or the row with id 7. If those are two different rows, only one comes back, and the
   * query sets no order between them. (null, 7) matches on id alone.
   */
  @Override
  public PartnerModel getPartnerAtomic(String partnerServerId, long partnerId) {
    final String _sql = "select * from partners where userServerId == ? or id == ? limit 1";
    // Pool entry sized for two arguments: placeholder 1 holds the server id and placeholder 2 the
    // local id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    _argIndex = 2;
    // Unlike the insert, this binds a local id of 0 as-is, so 0 matches only a row whose id really
    // is 0.
    _statement.bindLong(_argIndex, partnerId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      // Either condition qualifying is enough for moveToFirst to succeed.
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        _result = new PartnerModel(_tmpUserServerId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
        final boolean _tmpIsBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
        _tmpIsBlock = _tmp != 0;
        _result.setBlock(_tmpIsBlock);
        final boolean _tmpIsBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
        _tmpIsBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpIsBlockSync);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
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

  /**
   * Returns a Single that reads the first partner with the given server id when subscribed. It
   * emits that partner, or fails with EmptyResultSetException when none exists. The argument is
   * bound now, but no query runs until subscription.
   */
  @Override
  public Single<PartnerModel> getPartnerSingle(String partnerServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    // fromCallable defers the query to subscription time, on whatever scheduler the caller
    // subscribes on. Each new subscription runs the query again with the same bound statement.
    return Single.fromCallable(new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        // The cursor is closed after each run, but the statement is kept because later
        // subscriptions reuse it.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an error whose message
          // carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized, since the Single
      // may be subscribed any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flowable that emits the partner with the given server id at first and again after
   * each change to the partners table.
   */
  @Override
  public Flowable<PartnerModel> getPartnerFlowable(String partnerServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    // RxRoom re-runs the Callable whenever Room reports that a listed table was invalidated. Only
    // partners is listed, because the query reads no other table. A null result from the Callable
    // produces no emission rather than an error, so an absent partner yields nothing until a
    // matching row appears.
    return RxRoom.createFlowable(__db, new String[]{"partners"}, new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            _result = null;
          }
          // Unlike the Single variants, no exception is thrown here when the row is missing; null
          // is handed back to RxRoom.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for finalization of the Callable, because the query keeps re-running for as
      // long as the Flowable is observed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the partner linked to the conversation whose conversationId column equals the argument,
   * going through conversations.partnerId. It fails with EmptyResultSetException when the
   * conversation is missing or points to no existing partner.
   */
  @Override
  public Single<PartnerModel> getPartnerSingleFromConversationId(String conversationId) {
    // The IN subquery collects the partnerId of every conversation with that conversationId. limit
    // 1 keeps a single partner even if several such conversations name different partners.
    final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return Single.fromCallable(new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            _result = null;
          }
          // Both a missing conversation and a conversation whose partnerId matches no partner end
          // up in this error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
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

  /**
   * Observable form of the conversation-to-partner lookup. It emits the linked partner and emits
   * again after changes to either table.
   */
  @Override
  public Flowable<PartnerModel> getPartnerFlowableFromConversationId(String conversationId) {
    final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // conversations is watched too, so relinking a conversation to another partner triggers a new
    // emission even though no partner row changed.
    return RxRoom.createFlowable(__db, new String[]{"partners","conversations"}, new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            // When nothing is linked, the Callable returns null and the Flowable stays silent for
            // that run.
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

  /**
   * Blocking form of the same conversation lookup. It returns the linked partner, or null if the
   * conversation is missing, points to no partner, or the argument is null.
   */
  @Override
  public PartnerModel getPartnerFromConversationId(String conversationId) {
    final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The query and the mapping both run on the caller's thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
      final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        _result = new PartnerModel(_tmpUserServerId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
        final boolean _tmpIsBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
        _tmpIsBlock = _tmp != 0;
        _result.setBlock(_tmpIsBlock);
        final boolean _tmpIsBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
        _tmpIsBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpIsBlockSync);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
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

  /**
   * Shares its name with the String overload but matches the conversations row by its local id
   * column instead of conversationId, and it returns a Flowable rather than a value.
   */
  @Override
  public Flowable<PartnerModel> getPartnerFromConversationId(long conversationId) {
    // Here the subquery filters on conversations.id, so the long is the local row key; for
    // example, 12 selects the partner of conversation row 12.
    final String _sql = "select * from partners where id in (select partnerId from conversations where id = ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    // Watches both tables, as getPartnerFlowableFromConversationId does, so a change to either one
    // re-runs the lookup.
    return RxRoom.createFlowable(__db, new String[]{"partners","conversations"}, new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to finalization of the Callable for the same reason as in the other
      // Flowable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup by server id with the same SQL as getPartnerAtomic(String). It returns null
   * when no row matches.
   */
  @Override
  public PartnerModel getPartnerFromPartnerId(String partnerServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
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
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
      final PartnerModel _result;
      // When a row is present the model is built from it; otherwise null is returned, and the
      // cursor is still closed in finally.
      if(_cursor.moveToFirst()) {
        final String _tmpUserServerId;
        _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
        _result = new PartnerModel(_tmpUserServerId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
        final boolean _tmpIsBlock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
        _tmpIsBlock = _tmp != 0;
        _result.setBlock(_tmpIsBlock);
        final boolean _tmpIsBlockSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
        _tmpIsBlockSync = _tmp_1 != 0;
        _result.setBlockSync(_tmpIsBlockSync);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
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

  /**
   * Single that emits the partner with this server id or fails with EmptyResultSetException. It
   * uses the same SQL and behaves the same way as getPartnerSingle.
   */
  @Override
  public Single<PartnerModel> getPartnerSingleFromPartnerId(String partnerServerId) {
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partnerServerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partnerServerId);
    }
    // Nothing reads the database until a subscriber arrives, and every subscriber triggers its own
    // read.
    return Single.fromCallable(new Callable<PartnerModel>() {
      @Override
      public PartnerModel call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserServerId = _cursor.getColumnIndexOrThrow("userServerId");
          final int _cursorIndexOfProfilePictureUrl = _cursor.getColumnIndexOrThrow("profilePictureUrl");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
          final int _cursorIndexOfIsBlockSync = _cursor.getColumnIndexOrThrow("isBlockSync");
          final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("user_update_at");
          final PartnerModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            _result = new PartnerModel(_tmpUserServerId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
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
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            _result.setBlock(_tmpIsBlock);
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            _result.setBlockSync(_tmpIsBlockSync);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt;
            _tmpUpdateAt = DateTypeConverter.fromTimestamp(_tmp_2);
            _result.setUpdateAt(_tmpUpdateAt);
          } else {
            _result = null;
          }
          // An empty lookup becomes an error signal rather than a null emission.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement stays bound and in use until this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
