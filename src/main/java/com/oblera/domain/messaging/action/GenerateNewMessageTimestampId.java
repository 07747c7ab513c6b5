package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;

/**
 * Calculate a timestamp for a new message.
 * <p>
 * The value is placed a large interval after the last message date saved in local database.
 */
@AutoValue
public abstract class GenerateNewMessageTimestampId {

    final long oneHundredYearsInMilliseconds;

    /**
     * An estimative interval added above the last message date.
     */
    @SuppressWarnings("WeakerAccess")
    public GenerateNewMessageTimestampId() {
        // 3153600000_000 ms is 36,500 days × 86,400,000 ms, which is one hundred 365-day years.
        oneHundredYearsInMilliseconds = 3153600000_000L;
    }

    @NonNull
    abstract GetMessageDAO getMessageDAO();

    public static GenerateNewMessageTimestampId create(GetMessageDAO getMessageDAO) {
        return new AutoValue_GenerateNewMessageTimestampId(getMessageDAO);
    }

    /**
     * Generate an id based on the last message date of the thread.
     * @param remoteThreadId (long) thread id.
     * @return (Long) last message date saved in local messages table, added a large interval.
     */
    @WorkerThread
    public long execute(long remoteThreadId) {
        // The result is the thread's last stored date plus the interval. For example, a last date
        // of 1000 gives 3153600001000.
        return getMessageDAO().lastMessageDate(remoteThreadId) + oneHundredYearsInMilliseconds;
    }
}
