/*
 * Wraps every event-store operation in a DaoResult so that callers get either a value or an
 * exception instead of a thrown SQL error. Each public method builds a DaoCommand and passes it to
 * doSafe. doSafe takes a fair static lock, opens the adapter, runs the command, and always closes
 * the adapter and releases the lock again. Because the lock is static, all instances of this class
 * share it, so their database calls run one at a time. Cursor-returning queries are fully read
 * into EventRow objects inside the command, before the database is closed.
 */
package com.oblera.spt.tracking.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class EventDaoImpl implements EventDao {

	public static final String TAG = EventDaoImpl.class.getSimpleName();
	/**
	 * Fair ordering means waiting threads get the lock roughly in arrival order, so a burst of
	 * saves cannot starve a reader for the whole 10 second timeout.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);
	private static final Gson gson = SDKGson.createDBGson();
	private EventDatabaseAdapter databaseAdapter;

	public EventDaoImpl(Context context)	{
		databaseAdapter = new EventDatabaseAdapter(context);
	}

	/**
	 * The count and the truncate each run as their own doSafe call, releasing the lock in between.
	 * The limit is checked before the insert, so for example 5000 rows stay untouched and the
	 * insert makes 5001.
	 */
	@Override
	public DaoResult<Long> save(final BaseRoutableEvent event)	{
		// Keep the local store bounded before inserting, at the cost of a count operation.
		Long size = eventCount().getValue();
		// A failed count gives a null value and skips trimming. With 5003 rows, truncate(5000)
		// removes the three oldest.
		if(size != null && size > 5000L){
			truncate(5000);
		}

		return doSafe(new DaoCommand<Long>() {
			@Override
			public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {
				// The returned id is the new row's _id, which later feeds updateRetryCount, delete
				// and findById.
				Long eventId = databaseAdapter.storeEvent(event);

				return new DaoResult<Long>(eventId);
			}
		});
	}

	/**
	 * Rows whose event text is null are logged and left out, so the queue can be shorter than the
	 * table.
	 */
	@NonNull
	@Override
	public DaoResult<Queue<EventRow>> findAll()	{
		return doSafe(new DaoCommand<Queue<EventRow>>() {
			@Override
			public DaoResult<Queue<EventRow>> perform(EventDatabaseAdapter databaseAdapter) {
				Cursor cursor = null;

				try {
					cursor = databaseAdapter.findAllEvents();

					return new DaoResult<Queue<EventRow>>(extractEvents(cursor));
				} finally {
					// The cursor is closed here, before doSafe closes the database, so no cursor
					// outlives its connection.
					close(cursor);
				}
			}
		});
	}

	/**
	 * A fresh cursor sits before the first row, so moveToNext visits every row including the
	 * first.
	 */
	private Queue<EventRow> extractEvents(Cursor cursor) {
		Queue<EventRow> events = new LinkedList<>();

		while (cursor.moveToNext()) {
			EventRow eventRow = extractEventRow(cursor);

			if(eventRow != null){
				events.add(eventRow);
			}
		}
		
		return events;
	}

	/**
	 * Only the first matching row is read. An unknown id yields a failed result that carries a
	 * NoSuchElementException.
	 */
	@Nullable
	@Override
	public DaoResult<EventRow> findById(final long id)	{
        return doSafe(new DaoCommand<EventRow>() {
			@Override
			public DaoResult<EventRow> perform(EventDatabaseAdapter databaseAdapter) {
				Cursor cursor = null;

				try {
					cursor = databaseAdapter.findById(id);

					if(cursor != null && cursor.moveToNext()) {
						return new DaoResult<EventRow>(extractEventRow(cursor));
					}

					return new DaoResult<EventRow>(new NoSuchElementException());
				} finally {
					close(cursor);
				}
			}
		});
	}

	/**
	 * The id and retry count are read as text and parsed. The event text is checked for null only
	 * after those parses.
	 */
	@Nullable
	private EventRow extractEventRow(Cursor cursor) {
		long eventId = Long.parseLong(cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_PRIMARY_KEY)));
		String event = cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_EVENT));
		int retryCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_RETRY_COUNT)));

		if(event == null){
			SPTLogContainer.logger.d(TAG, "Found erroneous (null) spt event string. Ignoring...");

			return null;
		}

		return new EventRow(eventId, event, retryCount);
	}

	/**
	 * Succeeds with true only when exactly one row was changed, so an unknown id gives false
	 * rather than an error.
	 */
	@Override
	public DaoResult<Boolean> updateRetryCount(final long id, final int retryCount) {
		return doSafe(new DaoCommand<Boolean>() {
			@Override
			public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
				return new DaoResult<Boolean>(databaseAdapter.updateRetryCount(id, retryCount));
			}
		});
	}

	@Override
	public DaoResult<Boolean> delete(final long id) {
		return doSafe(new DaoCommand<Boolean>() {
			@Override
			public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
				return new DaoResult<Boolean>(databaseAdapter.deleteById(id));
			}
		});
	}

	/**
	 * The value is the number of rows removed.
	 */
	@Override
	public DaoResult<Integer> deleteAll() {
		return doSafe(new DaoCommand<Integer>() {
			@Override
			public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
				return new DaoResult<Integer>(databaseAdapter.deleteAllEvents());
			}
		});
	}

	/**
	 * Keeps the deleteUpTo newest rows and returns how many older rows were deleted, so the
	 * argument is a row count to keep.
	 */
	@Override
	public DaoResult<Integer> truncate(final int deleteUpTo) {
		return doSafe(new DaoCommand<Integer>() {
			@Override
			public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
				return new DaoResult<Integer>(databaseAdapter.truncate(deleteUpTo));
			}
		});
	}

	/**
	 * A failed query or a lock timeout is reported as empty, the same as a table with zero rows.
	 */
	@Override
	public boolean isEmpty() {
		DaoResult<Boolean> isEmptyResult= doSafe(new DaoCommand<Boolean>() {
			@Override
			public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {

				return new DaoResult<Boolean>(databaseAdapter.isEmpty());
			}
		});

		return !isEmptyResult.isSuccess() || isEmptyResult.getValue();
	}

	@Override
	public DaoResult<Long> eventCount() {
		return doSafe(new DaoCommand<Long>() {
			@Override
			public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {

				return new DaoResult<Long>(databaseAdapter.count());
			}
		});
	}

	/**
	 * Only SQLException becomes a failed result. Any other exception from a command propagates,
	 * while both finally blocks still close the database and release the lock.
	 */
	@NonNull
	public <T> DaoResult<T> doSafe(DaoCommand<T> command) {

		try {
			// Waits up to 10 seconds. A timeout and an interrupt both produce the same "Unable to
			// acquire lock" failure.
			boolean lockAcquired = lock.tryLock(10L, TimeUnit.SECONDS);

			if(lockAcquired){
				try {
					if (!databaseAdapter.open()) {
						return new DaoResult<T>(new IllegalStateException("Unable to open database"));
					}

					return command.perform(databaseAdapter);
				} catch (SQLException databaseException) {

					return new DaoResult<T>(databaseException);
				} finally {
					// Closing after every command means no connection is held between calls, so
					// every command must finish with its cursors before returning.
					databaseAdapter.close();
				}
			} else 	{
				return new DaoResult<T>(new IllegalStateException("Unable to acquire lock"));
			}
		} catch (InterruptedException timeoutException) {

			return new DaoResult<T>(new IllegalStateException("Unable to acquire lock"));
		} finally {
			// The check is needed because the lock is not held after a timeout or an interrupt,
			// and unlocking a lock the thread does not hold would throw.
			if(lock.isHeldByCurrentThread()){
				lock.unlock();
			}
		}
	}

	private void close(Cursor cursor) {
		if(cursor != null){
			cursor.close();
		}
	}
}
