/*
 * Stores notifications in a single SQLite table keyed by notification id, through a lazily created
 * open helper bound to the application context. Writes use replace-on-conflict. Reads go through
 * readOne, which turns the first row of a cursor into a notification or null and always closes the
 * cursor. The latest notification is the row with the highest rowid.
 */
package com.oblera.knocker.android.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Default storage: one SQLite table of notifications, the newest found by insertion order. A
 * notification stored again under the same id replaces the earlier one.
 */
public class KnockerStorageDB implements KnockerStorage {

    private static final String DATABASE_NAME = "knocker_notifications.db";
    /**
     * Raising this runs onUpgrade, which drops the table, so every stored notification is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "notifications";
    private static final String ID = "notification_id";
    private static final String SERVICE_ID = "service_id";
    private static final String CONTENT = "content";
    /**
     * readOne reads columns by position, so this order must match the getString indexes 0, 1 and
     * 2.
     */
    private static final String[] COLUMNS = {ID, SERVICE_ID, CONTENT};

    private Helper helper;

    @Override
    public void storeNotification(Context context, KnockerNotification notification) {
        ContentValues values = new ContentValues();
        values.put(ID, notification.getNotificationId());
        values.put(SERVICE_ID, notification.getServiceId());
        values.put(CONTENT, notification.getContent());
        // With the id as primary key, REPLACE deletes the old row and inserts a new one. A
        // notification stored again therefore gets a new rowid and becomes the last one.
        getHelper(context).getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public KnockerNotification getNotification(Context context, String notificationId) {
        return readOne(getHelper(context).getReadableDatabase()
                .query(TABLE, COLUMNS, ID + " = ?", new String[]{notificationId}, null, null, null));
    }

    @Override
    public KnockerNotification getLastNotification(Context context) {
        // Sorting by rowid descending with a limit of 1 picks the most recently inserted row; an
        // empty table gives null.
        return readOne(getHelper(context).getReadableDatabase()
                .query(TABLE, COLUMNS, null, null, null, null, "rowid DESC", "1"));
    }

    @Override
    public void clear(Context context) {
        getHelper(context).getWritableDatabase().delete(TABLE, null, null);
    }

    private static KnockerNotification readOne(Cursor cursor) {
        try {
            // moveToFirst is false for an empty result, which gives null. The finally block closes
            // the cursor even if reading a column throws.
            return cursor.moveToFirst()
                    ? new KnockerNotification(cursor.getString(0), cursor.getString(1), cursor.getString(2))
                    : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. Using the application
     * context keeps the helper from holding an activity.
     */
    private synchronized Helper getHelper(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " TEXT PRIMARY KEY, "
                    + SERVICE_ID + " TEXT, " + CONTENT + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
