/*
 * Adds a session token header to each outgoing request. The base class handles the request first.
 * Then the current session is fetched synchronously, and if one exists its token is added under
 * the configured header name, after the configured prefix.
 */
package com.oblera.domain.messaging.repositories.source.interceptor;

import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.repositories.source.headers.VersionHeader;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import okhttp3.Request;

public class MessagingRequestInterceptor extends BaseMessagingRequestInterceptor {

    private final SessionProvider sessionProvider;
    private final String headerName;
    private final String valuePrefix;

    public MessagingRequestInterceptor(SessionProvider sessionProvider,
                                       String headerName,
                                       String valuePrefix,
                                       String acceptVersionName,
                                       String acceptVersionValue,
                                       VersionHeader versionHeader) {
        super(versionHeader, acceptVersionName, acceptVersionValue);
        this.sessionProvider = sessionProvider;
        this.headerName = headerName;
        this.valuePrefix = valuePrefix;
    }

    @Override
    public Request intercept(Request chain) {
        Request request = super.intercept(chain);
        Request.Builder builder = request.newBuilder();
        // Blocks the calling thread until the session source emits or completes. An error is
        // swallowed by switching to an empty source, so blockingFirst returns its null default
        // instead of throwing.
        SessionMessaging session = sessionProvider.getSession()
                .onErrorResumeNext(Observable.<SessionMessaging>empty())
                .blockingFirst(null);

        if (ObjectsUtils.isNonNull(session)) {
            // addHeader appends, so any header of the same name already on the request stays. For
            // example, prefix "Bearer " with token "abc" gives the value "Bearer abc".
            builder.addHeader(headerName, valuePrefix + session.getToken());
        }
        return builder.build();
    }
}
