/*
 * Builds an unsigned JSON Web Token for anonymous access. token() assembles a header and a claims
 * payload as Gson objects, Base64-encodes each as UTF-8 text, and joins them with dots, leaving
 * the signature part empty. The only state is the audience string given at construction, which
 * fills both the aud and iss claims. Every call produces a fresh token stamped with the current
 * time.
 */
package com.oblera.android.rocket.rest.service;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

class AnonymousSession {

    private static final String EXPIRE_TIME_KEY = "exp";
    private static final String CURRENT_TIME_KEY = "iat";

    private static final String TOKEN_TYPE_KEY = "typ";
    private static final String TOKEN_TYPE_VALUE = "JWT";

    private static final String ALGORITHM_KEY = "alg";
    private static final String ALGORITHM_VALUE = "none";

    private static final String SCOPE_KEY = "scope";
    private static final String SUBJECT_KEY = "sub";
    private static final String ANONYMOUS_VALUE = "anonymous";
    private static final String AUDIENCE_KEY = "aud";
    private static final String ISSUER_KEY = "iss";

    private final String audience;

    AnonymousSession(String audience) {
        this.audience = audience;
    }

    public String token() {
        long currentTime = System.currentTimeMillis();
        // The lifetime is 7 days, which is 604,800,000 ms. Both iat and exp are in milliseconds,
        // so exp is iat plus that span.
        long expireTime = TimeUnit.DAYS.toMillis(7);

        JsonObject header = new JsonObject();
        JsonObject payload = new JsonObject();

        header.addProperty(ALGORITHM_KEY, ALGORITHM_VALUE);
        header.addProperty(TOKEN_TYPE_KEY, TOKEN_TYPE_VALUE);

        payload.addProperty(SCOPE_KEY, ANONYMOUS_VALUE);
        payload.addProperty(CURRENT_TIME_KEY, currentTime);
        payload.addProperty(EXPIRE_TIME_KEY, currentTime + expireTime);
        payload.addProperty(AUDIENCE_KEY, audience);
        payload.addProperty(ISSUER_KEY, audience);
        payload.addProperty(SUBJECT_KEY, ANONYMOUS_VALUE);

        try {
            // The result has the form header.payload. with a trailing dot standing for the empty
            // signature. If encoding fails, the exception is logged and an empty string is
            // returned.
            return String.format("%s.%s.", encode(header.toString()), encode(payload.toString()));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return "";
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
