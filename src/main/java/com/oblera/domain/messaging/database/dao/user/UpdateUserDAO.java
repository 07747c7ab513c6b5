/*
 * Saves a user record through either database handler, returning the saved user as a direct
 * Optional from the atomic handler or as an RxJava Single from the single handler.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.UserModel;

import io.reactivex.Single;

@AutoValue
public abstract class UpdateUserDAO {
    public static UpdateUserDAO create(AtomicDatabaseHandler atomicDatabaseHandler,
                                       SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_UpdateUserDAO(atomicDatabaseHandler, singleDatabaseHandler);
    }

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    public Optional<UserModel> executeAtomic(@NonNull UserModel user) {
        return atomicDatabaseHandler().executeUser(dao -> {
            // updateUser's row id is discarded; the lambda returns the same UserModel it was
            // given, so callers get their own input back, not a fresh read.
            dao.updateUser(user);
            return user;
        });
    }

    public Single<Optional<UserModel>> executeSingle(@NonNull UserModel user) {
        return singleDatabaseHandler().executeUser(dao -> {
            dao.updateUser(user);
            return user;
        });
    }
}
