package com.oblera.spt.tracking.sdk.database;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

import java.util.Queue;

/**
 * Stored events waiting to be sent. Every operation reports failure in its result instead of
 * throwing.
 */
public interface EventDao {
    DaoResult<Long> save(BaseRoutableEvent event);

    DaoResult<Queue<EventRow>> findAll();

    DaoResult<EventRow> findById(long id);

    DaoResult<Boolean> updateRetryCount(long id, int retryCount);

    DaoResult<Boolean> delete(long id);

    DaoResult<Integer> deleteAll();

    DaoResult<Integer> truncate(int deleteUpTo);

    boolean isEmpty();

    DaoResult<Long> eventCount();
}
