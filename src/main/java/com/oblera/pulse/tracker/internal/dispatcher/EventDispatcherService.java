package com.oblera.pulse.tracker.internal.dispatcher;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.oblera.pulse.tracker.Helpers;
import com.oblera.pulse.tracker.internal.ThreadUtils;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.util.Supplier;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.database.DaoResult;
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.database.EventRow;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;
import com.oblera.spt.tracking.sdk.service.AaidSupplier;
import com.oblera.spt.tracking.sdk.service.NetworkUtil;
import com.oblera.spt.tracking.sdk.service.PersistenceIdentityProvider;
import com.oblera.spt.tracking.sdk.util.ApplicationInfoHelper;

import java.net.HttpURLConnection;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Loads events from database and send them to the remote server.
 * Dispatching is scheduled on the main thread and performed on a background executor.
 *
 * NOTE: Not thread safe (should be used only from the main thread)
 *
 * Single {@link DispatcherTask} is used for dispatching events. It runs {@link #doDispatch()}
 * method which loads events from the database and sends them to the server. After processing events
 * the database is checked again for events left to process.
 * If there are, another dispatch is scheduled, so that all events are processed.
 */
public class EventDispatcherService {

    private static final String TAG = "ST:EventDispatcher";
    /**
     * 5000 ms. Used both for delayed dispatch and for the follow-up pass after a dispatch that
     * left rows behind.
     */
    private static final long DISPATCH_INTERVAL = TimeUnit.SECONDS.toMillis(5);
    private static final int FAIL_COUNT_THRESHOLD = 4;
    private static final String ID_ATTRIBUTE_NAME = "@id";
    private static final String DEVICE_ATTRIBUTE_NAME = "device";
    private static final String JWE_IDS_ATTRIBUTE_NAME = "jweIds";
    private static final String ENVIRONMENT_ID_ATTRIBUTE_NAME = "environmentId";

    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    @Nullable private static volatile EventDispatcherService instance;

    @NonNull private final Context appContext;
    @NonNull private final EventDao eventDao;
    @NonNull private final Supplier<IdentifyData> identityProvider;
    @NonNull private final Supplier<Config> configurationProvider;
    @NonNull private final Gson gson;
    @NonNull private final Persistence persistence;

    @Nullable private DispatcherTask runningTask;
    @Nullable private Runnable pendingDispatch;

    @AnyThread
    public static void dispatchEvents(@NonNull final Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        final Context applicationContext = context.getApplicationContext();
        // Posting to the main thread keeps every change to runningTask and pendingDispatch on one
        // thread, since neither field is synchronized.
        HandlerHolder.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                getInstance(applicationContext).dispatchEventsWithoutDelay();
            }
        });
    }

    @AnyThread
    public static void dispatchEventsDelayed(@NonNull final Context context) {
        final Context applicationContext = context.getApplicationContext();
        HandlerHolder.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                getInstance(applicationContext).dispatchEventsWithDelay();
            }
        });
    }

    @AnyThread
    public static void cancelDispatch(@NonNull final Context context) {
        final Context applicationContext = context.getApplicationContext();
        HandlerHolder.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                getInstance(applicationContext).stopDispatching();
            }
        });
    }

    /**
     * The unlocked read skips the lock once the instance exists. The second read inside the lock
     * stops two threads from each creating one.
     */
    @NonNull
    static EventDispatcherService getInstance(@NonNull Context context) {
        EventDispatcherService tmp = instance;
        if (tmp == null) {
            synchronized (EventDispatcherService.class) {
                tmp = instance;
                if (tmp == null) {
                    tmp = new EventDispatcherService(context);
                    instance = tmp;
                }
            }
        }
        return tmp;
    }

    private EventDispatcherService(@NonNull Context context) {
        appContext = context.getApplicationContext();
        eventDao = new EventDaoImpl(appContext);
        persistence = new SharedPreferencesPersistence(appContext);
        identityProvider = new PersistenceIdentityProvider(persistence, new AaidSupplier(appContext));
        configurationProvider = new DefaultConfigurationProvider(persistence);
        gson = SDKGson.createDBGson();
    }

    /**
     * Dispatches events with no delay
     */
    void dispatchEventsWithoutDelay() {
        // A running task checks for leftover rows and schedules its own follow-up, so nothing new
        // is started.
        if (isDispatchRunning()) {
            return;
        }
        if (isDispatchScheduled()) {
            // Replaces a delayed dispatch with an immediate one, so only one stays pending.
            unschedulePendingDispatch();
        }
        scheduleDispatch(0);
    }

    /**
     * Dispatches events with delay. If previous dispatching is scheduled or running - does nothing
     */
    void dispatchEventsWithDelay() {
        if (isDispatchRunning()) {
            return;
        }
        // An existing schedule keeps its original time. Repeated calls do not push the dispatch
        // further back.
        if (isDispatchScheduled()) {
            return;
        }
        scheduleDispatch(DISPATCH_INTERVAL);
    }

    private boolean isDispatchScheduled() {
        return pendingDispatch != null;
    }

    private boolean isDispatchRunning() {
        return runningTask != null;
    }

    private void scheduleDispatch(final long delay) {
        // The field is set before posting, so isDispatchScheduled stays true until the runnable
        // runs or is removed.
        pendingDispatch = new Runnable() {
            @Override
            public void run() {
                startPendingDispatch();
            }
        };
        // A delay of 0 still runs on a later turn of the main loop, not inline.
        HandlerHolder.mainThreadHandler.postDelayed(pendingDispatch, delay);
    }

    private void unschedulePendingDispatch() {
        if (pendingDispatch == null) {
            return;
        }
        HandlerHolder.mainThreadHandler.removeCallbacks(pendingDispatch);
        pendingDispatch = null;
    }

    private void cancelRunningDispatch() {
        if (runningTask == null) {
            return;
        }
        // The worker thread is interrupted, and the field is cleared at once rather than waiting
        // for onCancelled.
        runningTask.cancel(true);
        runningTask = null;
    }

    @MainThread
    void startPendingDispatch() {
        // The posted runnable has fired, so it no longer counts as scheduled. Clearing it lets
        // later requests schedule again.
        pendingDispatch = null;
        if (runningTask != null) {
            return;
        }
        runningTask = new DispatcherTask();
        // doDispatch does database and blocking network work, so it must run on the executor and
        // not the main thread.
        runningTask.executeOnExecutor(ThreadUtils.getSequentialExecutor());
    }

    static class HandlerHolder {
        /**
         * Bound to the main looper, so posting from any thread runs the work on the main thread.
         */
        static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Loads events from the database and sends them to the server.
     * Returns early when dispatching is not possible (no connectivity or no identity)
     * or when the events could not be loaded. The {@link DataCollector} is created
     * from the current configuration.
     */
    @WorkerThread
    void doDispatch() {
        // When not ready, no row is touched, and the events stay for a later pass.
        if (!isReadyToDispatch()) {
            return;
        }

        Queue<EventRow> eventsQueue = fetchEvents();
        if (eventsQueue == null) {
            return;
        }

        // The config is read on every pass, so a changed datacollector url takes effect on the
        // next dispatch.
        DataCollector dataCollector = createDataCollector(configurationProvider.get());
        dispatchQueuedEvents(eventsQueue, dataCollector);
    }

    /**
     * Determine if the Dispatcher is Ready to dispatch to the server
     * @return true if connected, the internet is reachable and an identity is available
     */
    @WorkerThread
    private boolean isReadyToDispatch() {
        final boolean isConnected = NetworkUtil.isConnected(appContext);
        // All three checks always run, including the identity lookup, even when there is no
        // connection.
        final boolean internetReachable = NetworkUtil.internetIsReachableAndSafe();
        final boolean hasIdentity = identityProvider.get() != null;
        return isConnected && internetReachable && hasIdentity;
    }

    /**
     * Fetch the available events from the database
     * @return If null, loading failed. If Not null, an Iterable queue of EventRows
     */
    @Nullable
    @WorkerThread
    private Queue<EventRow> fetchEvents() {
        DaoResult<Queue<EventRow>> result = eventDao.findAll();
        // null marks a failed query, unlike an empty queue. doDispatch stops on it.
        return result.isSuccess() ? result.getValue() : null;
    }

    /**
     * Creates the Data collector to send the event to the Server
     * @param currentConfig Current configuration holding the data collector url
     * @return An DataCollector Client
     */
    @NonNull
    private DataCollector createDataCollector(@NonNull Config currentConfig) {
        return new DataCollector(currentConfig.datacollector, new UserAgent(ApplicationInfoHelper.getQualifiedAppName(appContext)));
    }

    /**
     * Send each event to the appropriate server
     * @param rows List of Events to send
     * @param dataCollector Data collector to send them with
     */
    @WorkerThread
    private void dispatchQueuedEvents(@NonNull Queue<EventRow> rows, @NonNull DataCollector dataCollector) {
        for (EventRow row : rows) {
            dispatchEvent(row, dataCollector);
        }
    }

    /**
     * Sends the event row to the Server and deletes it from the Database
     * @param row EventRow to process
     * @param dataCollector DataCollector client to Send it with.
     */
    @WorkerThread
    private void dispatchEvent(@NonNull EventRow row, @NonNull DataCollector dataCollector) {
        // Both rewrites apply only to the sent string. The stored row keeps its original JSON, so
        // each retry of an event with id "0" gets a fresh UUID.
        int result = dataCollector.postEvent(updateDeviceIds(updateEventId(row.getEvent())));
        // Only 200 counts as delivered. Any other status code, including other 2xx, keeps the row
        // for later passes until its retry count passes FAIL_COUNT_THRESHOLD. Network and
        // permission errors leave the row for the next pass.
        if (result == HttpURLConnection.HTTP_OK) {
            MetricsCollector.dispatchedEvents.incrementAndGet();
            deleteEventFromDatabase(row);
        } else if (result == HttpURLConnection.HTTP_BAD_REQUEST) { // Bad data object
            Log.e(TAG, "Event is too large. Server will not accept it");
            deleteEventFromDatabase(row);
        } else if (result == DataCollector.PARSING_ERROR) {
            Log.e(TAG, "Malformed event. Cannot convert to Json string");
            deleteEventFromDatabase(row);
        } else if (result == DataCollector.NETWORK_ERROR || result == DataCollector.PERMISSION_ERROR) {
            return;
        } else if (isRetryCountReached(row)) {
            deleteEventFromDatabase(row);
        } else {
            incrementRetryCount(row);
        }
    }

    private boolean isRetryCountReached(@NonNull EventRow row) {
        return row.getRetryCount() > FAIL_COUNT_THRESHOLD;
    }

    @WorkerThread
    private void deleteEventFromDatabase(@NonNull EventRow row) {
        eventDao.delete(row.getId());
    }

    @WorkerThread
    private void incrementRetryCount(@NonNull EventRow row) {
        eventDao.updateRetryCount(row.getId(), row.getRetryCount() + 1);
    }

    /**
     * If the current event Id is equal to zero, a valid UUId is created to the id
     * @param eventJson JSON string of the event
     * @return JSON string of the event with a new id if needed
     */
    @NonNull
    private String updateEventId(@NonNull String eventJson) {
        try {
            JsonObject eventJsonObj = new JsonParser().parse(eventJson).getAsJsonObject();

            if (!eventJsonObj.has(ID_ATTRIBUTE_NAME)) {
                return eventJson;
            }

            // Only an id whose string form is exactly "0" is replaced. For example, "0" and
            // numeric 0 are replaced, but "00" is kept.
            if (!"0".equals(eventJsonObj.get(ID_ATTRIBUTE_NAME).getAsString())) {
                return eventJson;
            }

            eventJsonObj.addProperty(ID_ATTRIBUTE_NAME, UUID.randomUUID().toString());

            return eventJsonObj.toString();

        } catch (JsonParseException e) {
            return eventJson;
        }
    }


    /**
     * Sets the device information which can be updated anytime
     * @param eventJson JSON string of the event
     * @return JSON string of the event with current environment id and JWE token
     */
    @NonNull
    private String updateDeviceIds(@NonNull String eventJson) {
        try {
            JsonObject eventJsonObj = new JsonParser().parse(eventJson).getAsJsonObject();

            if (!eventJsonObj.has(DEVICE_ATTRIBUTE_NAME)) {
                return eventJson;
            }

            JsonObject device = eventJsonObj.get(DEVICE_ATTRIBUTE_NAME).getAsJsonObject();

            final String envIdString = persistence.readEnvironmentId();
            // An empty or missing stored id sets environmentId to JSON null, replacing whatever
            // value the event carried.
            device.addProperty(ENVIRONMENT_ID_ATTRIBUTE_NAME, !TextUtils.isEmpty(envIdString)
                    ?  Helpers.formatEnvironmentId(envIdString)
                    : null);
            // The current token is written on every send, not the one present when the event was
            // stored.
            device.addProperty(JWE_IDS_ATTRIBUTE_NAME, persistence.readJweToken());

            return eventJsonObj.toString();
        } catch (JsonParseException e) {
         return eventJson;
        }
    }

    /**
     * Check if there are any events left in the database before continuing.
     * This is a db query.
     * @return true if events are left to dispatch
     */
    @WorkerThread
    boolean shouldDispatchAgain() {
        // Rows that failed to send or were skipped while offline still count. While that lasts, a
        // new pass is scheduled every DISPATCH_INTERVAL.
        Queue<EventRow> rows = fetchEvents();
        return rows != null && !rows.isEmpty();
    }

    @MainThread
    void onDispatchFinished(boolean dispatchAgain) {
        // Cleared before rescheduling so that new dispatch requests are accepted again.
        runningTask = null;
        if (dispatchAgain) {
            scheduleDispatch(DISPATCH_INTERVAL);
        }
    }

    /**
     * Clears both running and scheduled state. No dispatch happens until one of the dispatch
     * methods is called again.
     */
    void stopDispatching() {
        if (isDispatchRunning()) {
            cancelRunningDispatch();
        }
        if (isDispatchScheduled()) {
            unschedulePendingDispatch();
        }
    }

    private class DispatcherTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        @Nullable
        protected Boolean doInBackground(Void... params) {
            doDispatch();
            // Cancellation is checked after doDispatch returns, so a cancelled pass does not ask
            // for a follow-up.
            return !isCancelled() && shouldDispatchAgain();
        }

        @Override
        protected void onPostExecute(@Nullable Boolean result) {
            // A null result means no follow-up pass.
            if (result == null) {
                result = Boolean.FALSE;
            }
            onDispatchFinished(result);
        }

        @Override
        protected void onCancelled(@Nullable Boolean result) {
            // A cancelled task never schedules another pass, whatever doInBackground returned.
            if (runningTask == this) {
                onDispatchFinished(false);
            }
        }

    }

}
