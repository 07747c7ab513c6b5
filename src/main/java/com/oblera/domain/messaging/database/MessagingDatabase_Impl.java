/*
 * Implements the messaging database on Room's support SQLite layer. createOpenHelper supplies the
 * schema version 4 callbacks that create, drop, open and verify four entity tables, and
 * createInvalidationTracker names those tables for change tracking. clearAllTables empties them,
 * and each DAO getter builds its DAO once and then reuses it. A messages row points at a
 * conversations row, and a conversations row at a partners row, through foreign keys that onOpen
 * switches on for each connection.
 */
package com.oblera.domain.messaging.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Callback;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.RoomOpenHelper.Delegate;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO_Impl;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO_Impl;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO_Impl;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO_Impl;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class MessagingDatabase_Impl extends MessagingDatabase {
  /**
   * Each DAO field starts null and is set once by its getter. volatile ensures that a thread
   * seeing a non-null value without locking also sees the fully built DAO.
   */
  private volatile MessagingConversationDAO _messagingConversationDAO;

  private volatile MessagingMessageDAO _messagingMessageDAO;

  private volatile MessagingPartnerDAO _messagingPartnerDAO;

  private volatile MessagingUserDAO _messagingUserDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version handed to Room. The first string after the delegate equals the value
    // that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The foreign key names partners before that table is created; SQLite allows this and
        // checks the reference only when rows change. partnerId is NOT NULL, so every conversation
        // must point at a partners row, and with NO ACTION a partner still referenced cannot be
        // deleted while enforcement is on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`itemIntegration` TEXT NOT NULL, `integrationContextList` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` TEXT, `partnerId` INTEGER NOT NULL, `oldestMessageId` TEXT, `itemId` TEXT, `itemType` TEXT, `itemPrice` TEXT, `itemImage` TEXT, `itemName` TEXT, `lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, `isAvailable` INTEGER NOT NULL, `lastMessageAttachmentCount` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `showMoreText` TEXT, `updatedAt` INTEGER, `realTime_status` TEXT, `realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // conversationId is nullable, and a SQLite unique index accepts many NULLs. Uniqueness
        // therefore binds only rows with a non-null conversationId, and a second row with the same
        // value fails with a constraint error.
        _db.execSQL("CREATE UNIQUE INDEX `index_conversations_conversationId` ON `conversations` (`conversationId`)");
        // validateMigration expects exactly this index name, `partner`, on partnerId.
        _db.execSQL("CREATE  INDEX `partner` ON `conversations` (`partnerId`)");
        // conversation is NOT NULL and refers to conversations.id, so each message must belong to
        // a stored conversation once foreign keys are on. A conversation that still has messages
        // cannot be deleted while the check is active.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `timestampFromMessageServerId` INTEGER NOT NULL, `conversation` INTEGER NOT NULL, `message_status` INTEGER NOT NULL, `sendDate` INTEGER NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `typeAttributes` TEXT, `isDirectionIn` INTEGER NOT NULL, `message_update_at` INTEGER NOT NULL, `isFirst` INTEGER NOT NULL, `contentType` TEXT, `remotePath` TEXT, `localPath` TEXT, `attachment_status` INTEGER, `updateAt` INTEGER, FOREIGN KEY(`conversation`) REFERENCES `conversations`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_messages_conversation` ON `messages` (`conversation`)");
        // Like conversationId, messageId is nullable, so several messages without one can coexist,
        // but two messages sharing a non-null messageId cannot.
        _db.execSQL("CREATE UNIQUE INDEX `index_messages_messageId` ON `messages` (`messageId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userServerId` TEXT NOT NULL, `profilePictureUrl` TEXT, `email` TEXT, `name` TEXT, `locale` TEXT, `timezone` TEXT, `isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, `user_update_at` INTEGER NOT NULL)");
        // userServerId is NOT NULL and unique, so at most one partners row exists per
        // userServerId, and inserting a duplicate fails.
        _db.execSQL("CREATE UNIQUE INDEX `index_partners_userServerId` ON `partners` (`userServerId`)");
        // The user table is the only entity table with neither foreign keys nor indices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `locale` TEXT, `timezone` TEXT, `oldestConversationId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row, even if this
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e701cda87d66191154d04f0300f3afa3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `partners`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when nothing was registered, and the loop is skipped then. The list
        // size is read once, before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite starts each connection with foreign key enforcement off, so it is switched on at
        // every open. Without this, none of the REFERENCES clauses above would be checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker, before the registered callbacks get the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds,
        // in the order conversations, messages, partners, user. The first mismatch throws, so
        // tables after it go unchecked. Each Column lists name, type, NOT NULL flag and primary
        // key position, where 0 means not in the key; for example, id is INTEGER, not null,
        // position 1. The map capacity, 25, equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(25);
        _columnsConversations.put("itemIntegration", new TableInfo.Column("itemIntegration", "TEXT", true, 0));
        _columnsConversations.put("integrationContextList", new TableInfo.Column("integrationContextList", "TEXT", true, 0));
        _columnsConversations.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConversations.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0));
        _columnsConversations.put("partnerId", new TableInfo.Column("partnerId", "INTEGER", true, 0));
        _columnsConversations.put("oldestMessageId", new TableInfo.Column("oldestMessageId", "TEXT", false, 0));
        _columnsConversations.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0));
        _columnsConversations.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0));
        _columnsConversations.put("itemPrice", new TableInfo.Column("itemPrice", "TEXT", false, 0));
        _columnsConversations.put("itemImage", new TableInfo.Column("itemImage", "TEXT", false, 0));
        _columnsConversations.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsConversations.put("lastMessagePreview", new TableInfo.Column("lastMessagePreview", "TEXT", false, 0));
        _columnsConversations.put("lastMessageDate", new TableInfo.Column("lastMessageDate", "INTEGER", false, 0));
        _columnsConversations.put("pageHash", new TableInfo.Column("pageHash", "TEXT", false, 0));
        _columnsConversations.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0));
        _columnsConversations.put("lastMessageAttachmentCount", new TableInfo.Column("lastMessageAttachmentCount", "INTEGER", true, 0));
        _columnsConversations.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", true, 0));
        _columnsConversations.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsConversations.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsConversations.put("showMoreText", new TableInfo.Column("showMoreText", "TEXT", false, 0));
        _columnsConversations.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsConversations.put("realTime_status", new TableInfo.Column("realTime_status", "TEXT", false, 0));
        _columnsConversations.put("realTime_jid", new TableInfo.Column("realTime_jid", "TEXT", false, 0));
        _columnsConversations.put("realTime_isTyping", new TableInfo.Column("realTime_isTyping", "INTEGER", false, 0));
        _columnsConversations.put("realTime_updateAt", new TableInfo.Column("realTime_updateAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(1);
        // Expects partnerId to reference partners.id with NO ACTION on both update and delete, as
        // in the CREATE TABLE clause. A table with other actions fails the check.
        _foreignKeysConversations.add(new TableInfo.ForeignKey("partners", "NO ACTION", "NO ACTION",Arrays.asList("partnerId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(2);
        // The flag after the index name marks it unique: true for
        // index_conversations_conversationId, false for `partner`.
        _indicesConversations.add(new TableInfo.Index("index_conversations_conversationId", true, Arrays.asList("conversationId")));
        _indicesConversations.add(new TableInfo.Index("partner", false, Arrays.asList("partnerId")));
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(_db, "conversations");
        // The comparison covers columns, foreign keys and indices. A migrated column with a
        // different NOT NULL flag, or a missing index, is enough to throw, and the message shows
        // the expected and found shapes side by side.
        if (! _infoConversations.equals(_existingConversations)) {
          throw new IllegalStateException("Migration didn't properly handle conversations(com.oblera.domain.messaging.database.model.ConversationModel).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Seventeen columns, with conversation as the single foreign key, and unique only on
        // messageId.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0));
        _columnsMessages.put("timestampFromMessageServerId", new TableInfo.Column("timestampFromMessageServerId", "INTEGER", true, 0));
        _columnsMessages.put("conversation", new TableInfo.Column("conversation", "INTEGER", true, 0));
        _columnsMessages.put("message_status", new TableInfo.Column("message_status", "INTEGER", true, 0));
        _columnsMessages.put("sendDate", new TableInfo.Column("sendDate", "INTEGER", true, 0));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMessages.put("typeAttributes", new TableInfo.Column("typeAttributes", "TEXT", false, 0));
        _columnsMessages.put("isDirectionIn", new TableInfo.Column("isDirectionIn", "INTEGER", true, 0));
        _columnsMessages.put("message_update_at", new TableInfo.Column("message_update_at", "INTEGER", true, 0));
        _columnsMessages.put("isFirst", new TableInfo.Column("isFirst", "INTEGER", true, 0));
        _columnsMessages.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsMessages.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0));
        _columnsMessages.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsMessages.put("attachment_status", new TableInfo.Column("attachment_status", "INTEGER", false, 0));
        _columnsMessages.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessages.add(new TableInfo.ForeignKey("conversations", "NO ACTION", "NO ACTION",Arrays.asList("conversation"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(2);
        _indicesMessages.add(new TableInfo.Index("index_messages_conversation", false, Arrays.asList("conversation")));
        _indicesMessages.add(new TableInfo.Index("index_messages_messageId", true, Arrays.asList("messageId")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(com.oblera.domain.messaging.database.model.MessageModel).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Partners has no foreign keys, so an empty set is expected. The only index checked is the
        // unique one on userServerId.
        final HashMap<String, TableInfo.Column> _columnsPartners = new HashMap<String, TableInfo.Column>(10);
        _columnsPartners.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPartners.put("userServerId", new TableInfo.Column("userServerId", "TEXT", true, 0));
        _columnsPartners.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0));
        _columnsPartners.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsPartners.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPartners.put("locale", new TableInfo.Column("locale", "TEXT", false, 0));
        _columnsPartners.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
        _columnsPartners.put("isBlock", new TableInfo.Column("isBlock", "INTEGER", true, 0));
        _columnsPartners.put("isBlockSync", new TableInfo.Column("isBlockSync", "INTEGER", true, 0));
        _columnsPartners.put("user_update_at", new TableInfo.Column("user_update_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartners = new HashSet<TableInfo.Index>(1);
        _indicesPartners.add(new TableInfo.Index("index_partners_userServerId", true, Arrays.asList("userServerId")));
        final TableInfo _infoPartners = new TableInfo("partners", _columnsPartners, _foreignKeysPartners, _indicesPartners);
        final TableInfo _existingPartners = TableInfo.read(_db, "partners");
        if (! _infoPartners.equals(_existingPartners)) {
          throw new IllegalStateException("Migration didn't properly handle partners(com.oblera.domain.messaging.database.model.PartnerModel).\n"
                  + " Expected:\n" + _infoPartners + "\n"
                  + " Found:\n" + _existingPartners);
        }
        // User expects empty foreign key and index sets, so any index added to this table by a
        // migration makes the check throw.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("receiveEmail", new TableInfo.Column("receiveEmail", "INTEGER", false, 0));
        _columnsUser.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0));
        _columnsUser.put("locale", new TableInfo.Column("locale", "TEXT", false, 0));
        _columnsUser.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
        _columnsUser.put("oldestConversationId", new TableInfo.Column("oldestConversationId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.oblera.domain.messaging.database.model.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "e701cda87d66191154d04f0300f3afa3", "ddb67a95c39fc3b61b9f209cab687b53");
    // Only the database file name and the callback above are passed on. The factory from the
    // configuration decides which helper actually opens the file and calls the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Room watches exactly these four tables for changes. A table left out here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, "conversations","messages","partners","user");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores changes to foreign_keys inside a transaction. It is therefore turned off
        // before beginTransaction and restored only after endTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves foreign key checks to commit. Deleting conversations while messages
        // still point at them would otherwise fail at once; by commit the messages rows are gone
        // too, so this delete order passes.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `partners`");
      _db.execSQL("DELETE FROM `user`");
      // Without this mark, endTransaction rolls the deletes back, for example when one DELETE
      // throws.
      super.setTransactionSuccessful();
    } finally {
      // The finally block still ends the transaction and restores foreign keys after a failed
      // delete.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies logged pages into the main database file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when one is still open, for
      // example when this was called inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path reads the volatile field without a lock. On first use the check repeats inside
   * synchronized(this), so two threads cannot each build a DAO, and later callers all get the same
   * instance.
   */
  @Override
  public MessagingConversationDAO getConversationDAO() {
    if (_messagingConversationDAO != null) {
      return _messagingConversationDAO;
    } else {
      synchronized(this) {
        if(_messagingConversationDAO == null) {
          _messagingConversationDAO = new MessagingConversationDAO_Impl(this);
        }
        return _messagingConversationDAO;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as getConversationDAO, guarded by the same lock on this
   * database.
   */
  @Override
  public MessagingMessageDAO getMessageDAO() {
    if (_messagingMessageDAO != null) {
      return _messagingMessageDAO;
    } else {
      synchronized(this) {
        if(_messagingMessageDAO == null) {
          _messagingMessageDAO = new MessagingMessageDAO_Impl(this);
        }
        return _messagingMessageDAO;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as getConversationDAO, guarded by the same lock on this
   * database.
   */
  @Override
  public MessagingPartnerDAO getPartnerDAO() {
    if (_messagingPartnerDAO != null) {
      return _messagingPartnerDAO;
    } else {
      synchronized(this) {
        if(_messagingPartnerDAO == null) {
          _messagingPartnerDAO = new MessagingPartnerDAO_Impl(this);
        }
        return _messagingPartnerDAO;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as getConversationDAO, guarded by the same lock on this
   * database.
   */
  @Override
  public MessagingUserDAO getUserDAO() {
    if (_messagingUserDAO != null) {
      return _messagingUserDAO;
    } else {
      synchronized(this) {
        if(_messagingUserDAO == null) {
          _messagingUserDAO = new MessagingUserDAO_Impl(this);
        }
        return _messagingUserDAO;
      }
    }
  }
}
