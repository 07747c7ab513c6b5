/*
 * Supplies the current session as a stream or single value; AuthenticatedAgent uses both.
 */
package com.oblera.domain.messaging.base.session;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface SessionProvider {

    @NonNull
    Observable<SessionMessaging> getSession();
    @NonNull
    Single<SessionMessaging> getSingleSession();
}
