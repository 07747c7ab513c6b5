/*
 * Runs a CIS identity request in the background while keeping at most one in flight.
 * triggerAsyncCisCheck posts to the main looper, where the lazily built singleton is fetched and
 * asked to request; if no task is pending, a CisRequestTask runs cis.identify on the shared
 * sequential executor and then, back on the main thread, clears runningTask so the next trigger
 * can start another. Triggers arriving while a task runs are dropped, not queued.
 */
package com.oblera.pulse.tracker.internal.cis;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.ThreadUtils;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.service.AaidSupplier;
import com.oblera.spt.tracking.sdk.service.PersistenceIdentityProvider;
import com.oblera.spt.tracking.sdk.util.ApplicationInfoHelper;

/**
 * <pre>
 * Central service responsible to request identity information from CIS.
 *
 * </pre>
 */
public class IdentityService {
    private static final String TAG = "ST:IdentityService";
    @NonNull
    private final Cis cis;
    @Nullable
    private CisRequestTask runningTask;
    @Nullable
    private static volatile IdentityService instance;

    /**
     * Holder class, so the main-thread Handler is created only when triggerAsyncCisCheck first
     * touches it.
     */
    static class HandlerHolder {
        static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    private IdentityService(@NonNull Context context) {
        // Converting to the application context keeps this process-lifetime singleton from holding
        // on to an activity passed by a caller.
        context = context.getApplicationContext();
        SharedPreferencesPersistence persistence =
                new SharedPreferencesPersistence(context);
        // The same persistence object backs the config provider, the identity provider and the Cis
        // instance built below.
        Config config = new DefaultConfigurationProvider(persistence).get();
        UserAgent userAgent = new UserAgent(ApplicationInfoHelper.getQualifiedAppName(context));
        PersistenceIdentityProvider identityProvider =
                new PersistenceIdentityProvider(persistence, new AaidSupplier(context));

        cis = new Cis(persistence, config, userAgent, identityProvider);
    }

    /**
     * Tries to update CIS at some point in time.
     * @param context May be an activity or the application context. Will be turned into the application context.
     */
    @AnyThread
    public static void triggerAsyncCisCheck(@NonNull final Context context) {
        final Context appContext = context.getApplicationContext();
        // Hopping to the main thread means runningTask is checked and set on the same thread where
        // onPostExecute later clears it.
        HandlerHolder.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                getInstance(appContext).requestIdentityInformation();
            }
        });
    }

    @NonNull
    static IdentityService getInstance(@NonNull Context context) {
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second read under the lock stops two racing callers from both constructing. Only the
        // first caller's context is ever used.
        IdentityService localRef = instance;
        if (localRef == null) {
            synchronized (IdentityService.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new IdentityService(context);
                }
            }
        }
        return localRef;
    }

    void requestIdentityInformation() {
        if (isCisRequestRunning()) {
            return;
        }
        launchCisRequest();
    }

    private boolean isCisRequestRunning() {
        return runningTask != null;
    }

    @MainThread
    private void launchCisRequest() {
        runningTask = new CisRequestTask();

        runningTask.executeOnExecutor(ThreadUtils.getSequentialExecutor());
    }

    @WorkerThread
    void doRequest() {
        cis.identify();
    }

    @MainThread
    void onRequestFinished() {
        runningTask = null;
    }

    private class CisRequestTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            doRequest();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onRequestFinished();
        }
    }
}
