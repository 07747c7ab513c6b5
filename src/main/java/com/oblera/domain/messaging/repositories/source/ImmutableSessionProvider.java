/*
 * Provides one fixed session, built once from a user id and token, as a SessionProvider. Both
 * getters wrap the same stored SessionMessaging and emit it once before completing, so every
 * subscriber sees the values given to create.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class ImmutableSessionProvider implements SessionProvider {


    /**
     * AutoValue rejects a null here at construction because the property is not marked Nullable;
     * create always passes a non-null object.
     */
    @NonNull
    abstract SessionMessaging session();

    public static ImmutableSessionProvider create(String userId, String token) {
        return new AutoValue_ImmutableSessionProvider(ImmutableSessionMessaging.create(userId, token));
    }

    @NonNull
    @Override
    public Observable<SessionMessaging> getSession() {
        return Observable.just(session());
    }

    @NonNull
    @Override
    public Single<SessionMessaging> getSingleSession() {
        return Single.just(session());
    }
}
