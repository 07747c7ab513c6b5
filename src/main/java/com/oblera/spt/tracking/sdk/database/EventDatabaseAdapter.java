/*
 * Thin layer over one SQLite table named Event, with one row per serialized event, a retry counter
 * and a creation timestamp. open lazily builds the helper and a writable database and keeps them
 * in static fields, so every instance uses the same connection. Callers must call open before any
 * query method and close afterward, since the query methods use the static database directly.
 * Queries return raw cursors or row counts.
 */
package com.oblera.spt.tracking.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class EventDatabaseAdapter {

	private static final String TAG = EventDatabaseAdapter.class.getSimpleName();
	/**
	 * Static, so every adapter instance sees whatever helper and database the last open call
	 * created.
	 */
	private static EventDatabaseHelper databaseHelper;
	private static SQLiteDatabase sqliteDatabase;
	private final Context context;

	public static final String COLUMN_PRIMARY_KEY = "_id";
	public static final String COLUMN_EVENT = "event";
	public static final String COLUMN_RETRY_COUNT = "retrycount";
	public static final String COLUMN_CREATED = "created";
	private static final String[] COLUMNS = {
			COLUMN_PRIMARY_KEY,
			COLUMN_EVENT,
			COLUMN_RETRY_COUNT,
			COLUMN_CREATED
	};

	private static final String EVENT_TABLE = "Event";

	private static final String DATABASE_NAME = "TrackingDatabase";
	private static final int DATABASE_VERSION = 2;

	/**
	 * New rows get retrycount 0 and the current timestamp automatically, so storeEvent only writes
	 * the event text.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + EVENT_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,event TEXT,retrycount INTEGER DEFAULT 0,created DATETIME DEFAULT CURRENT_TIMESTAMP);";
	private static final String DATABASE_EVENT_ROW_COUNT = "SELECT COUNT(*) FROM " + EVENT_TABLE;

	private static final String DATABASE_WHERE_ID_EQUALS = "_id = ?";
	/**
	 * Passed as the delete where clause so that every row matches and delete reports how many rows
	 * were removed.
	 */
	private static final String DATABASE_GET_ROW_COUNT = "1";

	public EventDatabaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Creates a new helper only when the previous database is missing or closed, then reports
	 * whether opening actually worked.
	 */
	@SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
	public boolean open() throws SQLException {
		if(!isOpened()) {
			databaseHelper = new EventDatabaseHelper(context);
			sqliteDatabase = databaseHelper.getWritableDatabase();
		}

		return isOpened();
	}

	private boolean isOpened() {
		return databaseHelper != null && sqliteDatabase != null && sqliteDatabase.isOpen();
	}

	/**
	 * Closing the helper closes its database, so the next open call builds a fresh helper.
	 */
	public void close() {
		if(databaseHelper != null) {
			databaseHelper.close();
		}
	}

	/**
	 * SQLiteDatabase.insert returns -1 when the row could not be inserted, and that value is
	 * returned unchanged.
	 */
	public long storeEvent(BaseRoutableEvent event) {
		SPTLogContainer.logger.d(TAG, "Storing event " + event);
		ContentValues values = new ContentValues();
		values.put(COLUMN_EVENT, event.serialize());

		return sqliteDatabase.insert(EVENT_TABLE, null, values);
	}

	public boolean updateRetryCount(long id, int retryCount) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_RETRY_COUNT, retryCount);

		return sqliteDatabase.update(EVENT_TABLE, values, DATABASE_WHERE_ID_EQUALS, new String[] { String.valueOf(id) }) == 1;
	}

	public Cursor findAllEvents() {
		return sqliteDatabase.query(EVENT_TABLE, COLUMNS, null, null, null, null, null);
	}

	@Nullable
	public Cursor findById(long id) {
		return sqliteDatabase.query(EVENT_TABLE, COLUMNS, DATABASE_WHERE_ID_EQUALS, new String[]{String.valueOf(id)}, null, null, null);
	}

	public boolean deleteById(long id)	{
		return sqliteDatabase.delete(EVENT_TABLE, DATABASE_WHERE_ID_EQUALS, new String[]{String.valueOf(id)}) == 1;
	}

	public int deleteAllEvents()	{
		return sqliteDatabase.delete(EVENT_TABLE, DATABASE_GET_ROW_COUNT, null);
	}

	/**
	 * Sorting by created and then ROWID keeps the newest rows even when several share the same
	 * second-resolution timestamp. With 7 rows and maxEvents 5, the two oldest are deleted and 2
	 * is returned.
	 */
	public int truncate(int maxEvents) {

		return sqliteDatabase.delete(EVENT_TABLE, "ROWID NOT IN ( SELECT ROWID FROM Event ORDER BY "+COLUMN_CREATED+ " DESC, ROWID DESC " +
				" LIMIT " + maxEvents + " )", new String[]{});
	}

	public boolean isEmpty() {
		Cursor cursor = null;

		try {
			cursor = sqliteDatabase.rawQuery(DATABASE_EVENT_ROW_COUNT, null);

			// A missing cursor or an empty result counts as empty, the same as a count of 0.
			return cursor == null || !cursor.moveToFirst() || cursor.getInt(0) == 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public long count() {
		return DatabaseUtils.queryNumEntries(sqliteDatabase, EVENT_TABLE);
	}

	private static class EventDatabaseHelper extends SQLiteOpenHelper {

		EventDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			SPTLogContainer.logger.d(TAG, DATABASE_CREATE);
			database.execSQL(DATABASE_CREATE);
		}

		/**
		 * Any version change drops the table and all stored events before recreating the schema.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			SPTLogContainer.logger.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
			// Drop the table and recreate it.
			database.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE);
			onCreate(database);
		}
	}
}
