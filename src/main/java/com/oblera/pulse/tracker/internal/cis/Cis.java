/*
 * identify() runs off the main thread and makes at most one blocking CIS request per call. It
 * first checks the enabled flag and the time since the last stored call. It then sends the
 * provider's identity through a Retrofit service built for this call and counts the call. Only a
 * successful response that carries data changes persistence. That data and the call time are
 * written in one edit.
 */
package com.oblera.pulse.tracker.internal.cis;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ServiceFactory;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyResponse;
import com.oblera.spt.tracking.sdk.service.PersistenceIdentityProvider;

import java.io.IOException;

import retrofit2.Response;

/**
 * Client of CIS: sends the stored identity and stores what CIS answers (JWE, environment id,
 * tracking flag, user id) together with the time of the call. Calls closer together than the
 * config's cisRefreshInterval are skipped.
 */
class Cis {
    private static final String TAG = "ST:Cis";

    @NonNull
    private final Persistence persistence;
    @NonNull
    private final Config config;
    @NonNull
    private final UserAgent userAgent;
    @NonNull
    private final PersistenceIdentityProvider identityProvider;

    Cis(@NonNull Persistence persistence, @NonNull Config config, @NonNull UserAgent userAgent,
        @NonNull PersistenceIdentityProvider identityProvider) {
        this.persistence = persistence;
        this.config = config;
        this.userAgent = userAgent;
        this.identityProvider = identityProvider;
    }

    @WorkerThread
    void identify() {
        // A null isEnabled counts as disabled, because only Boolean.TRUE passes this check.
        if (!Boolean.TRUE.equals(config.isEnabled)) {
            return;
        }
        // The time is taken before the request, so the stored timestamp marks the start of the
        // call. For example, with an interval of 3600000 ms, a stored 1000 and now at 3000000, the
        // difference of 2999000 is below the interval and the call is skipped.
        long now = System.currentTimeMillis();
        // invalidate() and clearing the user reset the timestamp to 0, which forces a new call.
        if (now - persistence.readLastIdentifyTimestamp() < config.cisRefreshInterval) {
            return;
        }
        try {
            // A new service is built on every call from config.cis and the user agent. execute()
            // blocks until the response arrives.
            Response<IdentifyResponse> response = Retrofit2ServiceFactory
                    .createCisService(config.cis, userAgent)
                    .identify(identityProvider.get())
                    .execute();
            // The counter goes up for any HTTP status once execute() returns, but not when it
            // throws.
            MetricsCollector.cisCallCount.incrementAndGet();
            IdentifyResponse body = response.body();
            // On any other outcome the timestamp stays unchanged, so the next identify() calls CIS
            // again at once.
            if (response.isSuccessful() && body != null && body.data != null) {
                // The data and the timestamp go into one edit, so they are applied together.
                persistence.edit()
                        .writeIdentifyData(body.data)
                        .writeLastIdentifyTimestamp(now)
                        .apply();
            } else {
                Log.d(TAG, "CIS identify failed: " + response.code());
            }
        } catch (IOException | RuntimeException e) {
            // Failures are only logged at debug level and never reach the caller.
            Log.d(TAG, "CIS identify failed: " + e.getMessage());
        }
    }
}
