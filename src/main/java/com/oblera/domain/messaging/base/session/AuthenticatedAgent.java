/*
 * Runs caller work only once the SessionProvider yields a session whose id is non-empty, in
 * Observable, Flowable or Single form. Each method checks the session with the shared
 * isValidSession predicate, fails with LoginRequiredException when it is rejected, and otherwise
 * hands it to the callback.
 */
package com.oblera.domain.messaging.base.session;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

@AutoValue
public abstract class AuthenticatedAgent {

    public static AuthenticatedAgent create(@NonNull SessionProvider sessionProvider) {
        return new AutoValue_AuthenticatedAgent(sessionProvider);
    }

    @NonNull
    public abstract SessionProvider sessionProvider();

    /**
     * Sessions that fail the check are dropped; the error comes only if none passes before the
     * provider's stream completes, and the callback runs once per passing session.
     */
    public <T> Observable<T> executeWithSession(Function<SessionMessaging, Observable<T>> sessionCallback) {
        return sessionProvider()
            .getSession()
            .filter(isValidSession())
            .switchIfEmpty(Observable.error(LoginRequiredException.create()))
            .flatMap(sessionCallback);
    }

    /**
     * Same check as executeWithSession, with an unbounded buffer between the session stream and
     * slow downstream requests.
     */
    public <T> Flowable<T> executeFlowableWithSession(Function<SessionMessaging, Flowable<T>> sessionCallback) {
        return sessionProvider()
                .getSession()
                .filter(isValidSession())
                .switchIfEmpty(Observable.error(LoginRequiredException.create()))
                .toFlowable(BackpressureStrategy.BUFFER)
                .flatMap(sessionCallback);
    }

    /**
     * Here one invalid session is an immediate error, since the Single carries exactly one.
     */
    public <T> Single<T> executeSingleWithSession(Function<SessionMessaging, Single<T>> sessionCallback){
        return sessionProvider()
                .getSingleSession()
                .flatMap(session -> {
                    if(isValidSession().test(session)){
                        return sessionCallback.apply(session);
                    }else{
                        return Single.error(LoginRequiredException.create());
                    }
                });
    }

    // A session is valid when it carries a non-empty id
    private Predicate<SessionMessaging> isValidSession() {
        return session -> ObjectsUtils.isNotEmpty(session.getId());
    }
}
