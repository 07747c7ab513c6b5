/*
 * Reads the stored user through either database handler: executeAtomic returns the handler's
 * Optional directly, and executeSingle returns it wrapped in an RxJava Single. Both run the user
 * DAO's getUser query, which reads only the first row.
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
public abstract class GetUserDAO {

    public static GetUserDAO create(AtomicDatabaseHandler atomicDatabaseHandler,
                                    SingleDatabaseHandler singleDatabaseHandler) {
        // The constructor takes the single handler first, so the arguments are swapped here to put
        // each handler in its matching field.
        return new AutoValue_GetUserDAO(singleDatabaseHandler, atomicDatabaseHandler);
    }

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    public Single<Optional<UserModel>> executeSingle() {
        return singleDatabaseHandler().executeUser(MessagingUserDAO::getUser);
    }

    public Optional<UserModel> executeAtomic() {
        return atomicDatabaseHandler().executeUser(MessagingUserDAO::getUser);
    }
}
