package com.oblera.spt.tracking.sdk.database;

/**
 * One database operation, run by EventDaoImpl.doSafe on an open adapter under the DAO lock.
 */
public interface DaoCommand<T> {
    DaoResult<T> perform(EventDatabaseAdapter databaseAdapter);
}
