/*
 * Deletes all stored events off the main thread while keeping at most one delete in flight.
 * clearEvents posts to the main looper, gets the lazily built singleton and starts a
 * ClearEventsTask unless one is pending; the task runs eventDao.deleteAll on the shared sequential
 * executor, then onCleared on the main thread clears runningTask. A request made while a delete is
 * still running is dropped.
 */
package com.oblera.pulse.tracker.internal.cleaner;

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
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;

/**
 * <pre>
 * Central service responsible to clear events from database.
 *
 * </pre>
 */
public class EventCleaner {
    private static final String TAG = "ST:EventCleaner";
    @NonNull
    private final EventDao eventDao;
    @Nullable
    private ClearEventsTask runningTask;
    @Nullable
    private static volatile EventCleaner instance;

    static class Holder {
        static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    private EventCleaner(@NonNull Context context) {
        context = context.getApplicationContext();
        eventDao = new EventDaoImpl(context);
    }

    @AnyThread
    public static void clearEvents(@NonNull final Context context) {
        // Only the application context is captured, so neither the posted runnable nor the
        // singleton keeps an activity alive.
        final Context appContext = context.getApplicationContext();
        Holder.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                getInstance(appContext).clearQueuedEvents();
            }
        });
    }

    @NonNull
    static EventCleaner getInstance(@NonNull Context context) {
        EventCleaner localRef = instance;
        if (localRef == null) {
            synchronized (EventCleaner.class) {
                localRef = instance;
                if (localRef == null) {
                    // Only the first caller's context reaches the constructor; later calls get the
                    // same instance.
                    instance = localRef = new EventCleaner(context);
                }
            }
        }
        return localRef;
    }

    @MainThread
    void clearQueuedEvents() {
        if (runningTask != null) {
            return;
        }

        runningTask = new ClearEventsTask();
        // The sequential executor runs this delete after any task queued before it, such as a
        // pending CIS request from IdentityService.
        runningTask.executeOnExecutor(ThreadUtils.getSequentialExecutor());
    }

    @WorkerThread
    void doClear() {
        eventDao.deleteAll();
    }

    @MainThread
    void onCleared() {
        runningTask = null;
    }

    private class ClearEventsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            doClear();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onCleared();
        }
    }
}
