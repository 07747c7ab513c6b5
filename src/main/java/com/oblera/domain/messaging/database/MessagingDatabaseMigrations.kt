/*
 * Defines the Room migrations that carry the messaging database from schema 1 up to 4. Version 2
 * adds an availability flag to conversations. Version 3 rebuilds the conversations table: it
 * regroups each row's stored integration actions by integration name, stages the results in a
 * temporary table, copies rows across joined on conversationId, recreates the indices and swaps
 * the new table in. Version 4 keeps the schema but empties the partners, messages, conversations
 * and user tables.
 */
package com.oblera.domain.messaging.database

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import android.content.ContentValues

import com.oblera.domain.messaging.base.Pair
import com.oblera.domain.messaging.database.typeconverter.IntegrationContextListConverter
import com.oblera.domain.messaging.database.typeconverter.ListIntegrationActionTypeConverter
import com.oblera.domain.messaging.model.IntegrationContext

@JvmField val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The NOT NULL column needs a default so that existing rows can be filled; each one gets
        // 1.
        database.execSQL("alter table conversations add column isAvailable integer not null default 1")
    }
}

@JvmField val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new table drops integrationActions and adds integrationContextList, which the copy
        // below fills from conversations_extra.
        database.execSQL("CREATE TABLE IF NOT EXISTS conversations_new (itemIntegration TEXT NOT NULL, integrationContextList TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, conversationId TEXT, partnerId INTEGER NOT NULL, oldestMessageId TEXT, itemId TEXT, itemType TEXT, itemPrice TEXT, itemImage TEXT, itemName TEXT, lastMessagePreview TEXT, lastMessageDate INTEGER, pageHash TEXT, isAvailable INTEGER NOT NULL, lastMessageAttachmentCount INTEGER NOT NULL, unreadMessages INTEGER NOT NULL, title TEXT, content TEXT, showMoreText TEXT, updatedAt INTEGER, realTime_status TEXT, realTime_jid TEXT, realTime_isTyping INTEGER, realTime_updateAt INTEGER, FOREIGN KEY(partnerId) REFERENCES partners(id) ON UPDATE NO ACTION ON DELETE NO ACTION )")

        // The integration contexts are collected into memory before any write, so the cursor over
        // conversations is closed before the staging table is filled.
        val conversationIntegrationListArrayList = ArrayList<Pair<String, List<IntegrationContext>>>()
        database.query("SELECT integrationActions, conversationId FROM conversations").use { cursor ->
            while (cursor.moveToNext()) {
                val integrationActionList = ListIntegrationActionTypeConverter.listFromString(cursor.getString(cursor.getColumnIndex("integrationActions")))
                val conversationId = cursor.getString(cursor.getColumnIndex("conversationId"))
                val integrations: List<IntegrationContext> =
                        if (integrationActionList.isEmpty()) {
                            emptyList()
                        } else {
                            // groupBy keeps the order in which each name first appears, so actions
                            // A(x), B(y), C(x) become contexts x:[A, C] and y:[B].
                            val actionTypeListMap = integrationActionList.groupBy { it.integrationName() }
                            actionTypeListMap.map { e -> IntegrationContext(e.key, e.value) }
                        }
                conversationIntegrationListArrayList.add(Pair.create(conversationId, integrations))
            }
        }

        val contentValues = ContentValues()
        // conversations_extra stages one serialized context list per conversationId, because SQL
        // alone can't run the converters; the copy then joins on it by conversationId.
        database.execSQL("CREATE TABLE IF NOT EXISTS conversations_extra (integrationContextList TEXT NOT NULL, conversationId TEXT)")
        for (integration in conversationIntegrationListArrayList) {
            // A single ContentValues is reused, and both keys are overwritten on each pass, so no
            // value carries over from the previous row.
            contentValues.put("conversationId", integration.first())
            contentValues.put("integrationContextList", IntegrationContextListConverter.stringFromList(integration.second()))
            database.insert("conversations_extra", 0, contentValues)
        }

        // Copy the data
        database.execSQL("INSERT INTO conversations_new (id, itemIntegration, integrationContextList, conversationId, partnerId, oldestMessageId, itemId, itemType, itemPrice, itemImage, itemName, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, title, content, showMoreText, updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt) SELECT conversations.id, itemIntegration, conversations_extra.integrationContextList, conversations.conversationId, partnerId , oldestMessageId, itemId, itemType, itemPrice, itemImage, itemName, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, title, content, showMoreText, updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt FROM conversations, conversations_extra WHERE conversations_extra.conversationId = conversations.conversationId")
        // Index names are global in SQLite, so the old indices must be dropped before indices with
        // the same names can be built on conversations_new.
        database.execSQL("DROP INDEX IF EXISTS partner")
        database.execSQL("DROP INDEX IF EXISTS index_conversations_conversationId")
        database.execSQL("CREATE INDEX partner ON conversations_new (partnerId)")
        database.execSQL("CREATE UNIQUE INDEX index_conversations_conversationId ON conversations_new (conversationId)")
        // The old and staging tables are dropped only after the copy, and the rename comes last so
        // conversations_new takes over the original name.
        database.execSQL("DROP TABLE conversations")
        database.execSQL("DROP TABLE conversations_extra")
        database.execSQL("ALTER TABLE conversations_new RENAME TO conversations")
    }
}

@JvmField val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only rows are removed; the version 3 schema stays in place.
        database.execSQL("DELETE FROM partners")
        database.execSQL("DELETE FROM messages")
        database.execSQL("DELETE FROM conversations")
        database.execSQL("DELETE FROM user")
    }
}
