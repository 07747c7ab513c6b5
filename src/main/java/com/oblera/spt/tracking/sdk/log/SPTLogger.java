package com.oblera.spt.tracking.sdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.oblera.shared.events.log.SPTLog;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Tracker;
import com.oblera.shared.events.util.ThreadFactoryBuilder;
import com.oblera.spt.tracking.sdk.ObjectBuilder;
import com.oblera.spt.tracking.sdk.UnhandledTrackingSDKException;
import com.oblera.spt.tracking.sdk.service.NetworkUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * Simple logger for use in the SPTTracking SDK
 */
public final class SPTLogger implements SPTLog {

    /**
     * Cap on queued errors; storeError trims the queue once it grows past this size.
     */
    public final static int MAX_ERROR_QUEUE_SIZE = 10;
    private final static String TAG = SPTLogger.class.getSimpleName();
    private final static String SPTLOG_PREFERENCES = "com.oblera.spt.tracking.sdk.log.SPTLog.SPTLOG_PREFERENCES";
    private final static String KEY_DISPATCH_TIMESTAMP = "KEY_DISPATCH_TIMESTAMP";
    /**
     * Gates all output from v/d/i/w/e; when false those calls write nothing and return 0.
     */
    private static boolean isDebugMode = false;
    /**
     * 15*60*1000 = 900000 ms. At most one dispatch per window; errors reported in between stay
     * queued until a later report fires a dispatch.
     */
    private static int dispatchThrottleMs = 15*60*1000; // 15 minutes
    /**
     * Only ever set to false here, so after the first internal failure or non-200 response, error
     * reporting stays off for the life of the process.
     */
    private static boolean enabled = true;
    /**
     * Returned by errorReport only when the error was queued and a dispatch was scheduled.
     */
    private static boolean errorHandledReturnCode = true;
    public static final AtomicInteger reportSuccess = new AtomicInteger();
    public static final AtomicInteger reportAttempt = new AtomicInteger();
    public static final AtomicInteger reportFail = new AtomicInteger();

    /**
     * A single thread runs dispatches one after another, so two posts of the queue never run at
     * once from this executor.
     */
    private static Executor executor = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("SPTLog").build()
    );

    private static List<com.oblera.shared.events.schema.objects.Error> errors = new ArrayList<>();

    public static final String DATACOLLECTOR_ENDPOINT = "http://127.0.0.1:8765/tracker/collector/api/v1/track/";
    public static final String TRACKING_SDK_ERRORS = "tracking-sdk-errors";

    /**
     * Method for reporting errors.
     * Expected use in a try catch block like this:
     * - catch(UnhandledTrackingSDKException exception) { }  // Do nothing
     * - catch(Exception exception) { SPTLogger.errorReport(context, this.getClass().getSimpleName(), exception); } // Catch all others
     *
     * @param callOrigin  Optional: A string further describing where in the SDK the error call came from.
     * @return            Return code to be made available for programmatic use.
     */
    public static boolean errorReport(Context context, String callOrigin, @NonNull Exception exception) {
        // Exclude any UnhandledTrackingSDKExceptions from being reported as errors.
        if (exception instanceof UnhandledTrackingSDKException) {
            SPTLogContainer.logger.e(TAG, "SPTLog errorReport had UnhandledTrackingSDKException fed back to it.");
            return false;
        }
        SPTLogContainer.logger.e(TAG, "Error report:" + callOrigin + " - " + exception.getMessage());
        try {
            if (isEnabled()) {
                // The error is queued before the dispatch is scheduled, so the dispatch this call
                // schedules can include it.
                storeError(ObjectBuilder.currentApplication(context), exception);
                errorReportDispatchAsync(context);
                return errorHandledReturnCode;
            }
        } catch (Exception e) {
            // Defensive programming - if anything happens when handling errors, we disable the SDK error reporting
            // and turn error dispatching off.
            disable();
            SPTLogContainer.logger.e(TAG, "Disabling error dispatch due to error when registering error; " + e.getMessage());
            // Wrapped so the caller's catch for UnhandledTrackingSDKException lets it pass without
            // calling errorReport again.
            throw new UnhandledTrackingSDKException(e);
        }
        // Reached only when reporting is disabled.
        return false;
    }

    public static boolean errorReport(Context context, String callOrigin, @NonNull String message) {
        return errorReport(context, callOrigin, new GenericException(message));
    }

    private static void disable() {
        enabled = false;
    }

    private static boolean isEnabled() {
        return enabled;
    }

    private static void errorReportDispatchAsync(final Context context) throws IOException, JSONException {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no stored timestamp, readDispatchTimestamp returns 0. The elapsed time
                    // is then the full epoch millis, so the first dispatch always passes the
                    // throttle.
                    if (isEnabled() && NetworkUtil.isConnectedOrRecentAndroid(context) && timeSinceDispatch(context) > dispatchThrottleMs) {
                        // The timestamp is stored before sending, so a failed or rejected post
                        // still starts a new throttle window.
                        storeDispatchTimestamp(context);
                        dispatchErrors(context);
                    }
                } catch(Exception e) {
                    // Defensive programming - if anything happens when handling errors, we disable the SDK error reporting
                    // and turn error dispatching off.
                    SPTLogContainer.logger.d(TAG, "Disabling error dispatching due to error when dispatching: " + e.getMessage());
                    // Any failure here, including network IO, turns off all further reporting.
                    disable();
                }

            }
        });
    }

    @SuppressLint("CommitPrefEdits")
    @WorkerThread
    private static void storeDispatchTimestamp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                SPTLOG_PREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(KEY_DISPATCH_TIMESTAMP, System.currentTimeMillis());
        // commit writes synchronously. This runs on the executor thread, so the write is done
        // before dispatchErrors runs.
        edit.commit();
    }

    private static long timeSinceDispatch(Context context) {
        return System.currentTimeMillis() - readDispatchTimestamp(context);
    }
    @WorkerThread
    private static long readDispatchTimestamp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SPTLOG_PREFERENCES, Context.MODE_PRIVATE);
        // A default of 0 means "never dispatched".
        return prefs.getLong(KEY_DISPATCH_TIMESTAMP, 0);
    }

    private static synchronized void storeError(Application application, Exception exception) throws JSONException, UnsupportedEncodingException {
        errors.add(new com.oblera.shared.events.schema.objects.Error(application, exception));
        if(errors.size() > MAX_ERROR_QUEUE_SIZE) {
            errors.subList(0, errors.size() - MAX_ERROR_QUEUE_SIZE).clear();
        }
    }

    @WorkerThread
    private static void dispatchErrors(Context context) throws IOException, JSONException {
        // An empty queue sends nothing and does not count as an attempt.
        if (errors.size() > 0) {
            URL url = new URL(DATACOLLECTOR_ENDPOINT);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Host", "datacollector.oblera.io");
            connection.setRequestProperty("User-Agent", "Android SDK Crash reporter 5.2.5 - 5020599");
            connection.connect();

            try {
                try (DataOutputStream writer = new DataOutputStream(connection.getOutputStream())) {
                    // The whole body is built from the current queue at this point, and the
                    // queue is emptied then, so errors added while posting wait for a later dispatch.
                    writer.write(createPostBody(context));
                    writer.flush();
                }
                // Only 200 counts as success. Any other code, 2xx included, disables reporting.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    SPTLogContainer.logger.d(TAG, "Error dispatch done");
                    reportSuccess.incrementAndGet();
                } else {
                    // If dispatch was not successful, prevent error reporting from firing again.
                    disable();
                    SPTLogContainer.logger.d(TAG, "Error dispatch result code:" + connection.getResponseCode());
                    reportFail.incrementAndGet();
                }
            } finally {
                connection.disconnect();
                // The queue was emptied when the body was built, so errors are never resent.
                reportAttempt.incrementAndGet();
            }
        }
    }
    private static void clearErrorReportQueue() {
        errors = new ArrayList<>();
    }

    private static byte[] createPostBody(Context context) throws UnsupportedEncodingException, JSONException {
        List<com.oblera.shared.events.schema.objects.Error> batch;
        synchronized (SPTLogger.class) {
            batch = errors;
            clearErrorReportQueue();
        }
        String postBody = makePostBody(context, batch);
        SPTLogContainer.logger.d(TAG, "postBody:" + postBody);
        // Encoded as UTF-8 to match the application/json content type.
        return postBody.getBytes("UTF-8");
    }

    @NonNull
    private static String makePostBody(Context context, List<com.oblera.shared.events.schema.objects.Error> errors) throws JSONException, UnsupportedEncodingException {
        // Builds a JSON array with a comma only between elements. Three errors give "[a,b,c]"; an
        // empty list gives "[]".
        StringBuilder builder = new StringBuilder("[");
        for(int i = 0; i < errors.size(); i++) {
            builder.append(createCrashReportEvent(context, errors.get(i)).serialize());
            builder.append(i < errors.size()-1?",":"");
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Each error becomes its own event with provider, device and tracker built fresh from the
     * context.
     */
    public static TrackerEvent createCrashReportEvent(Context context, com.oblera.shared.events.schema.objects.Error error) {
        Provider provider = ObjectBuilder.prepareProvider(TRACKING_SDK_ERRORS, context, "crashreport");
        Device device = ObjectBuilder.getDeviceFromSystem(context, "00000000-0000-4000-a000-000000000000");
        Tracker tracker = ObjectBuilder.prepareTracker();
        TrackerEvent event = new TrackerEvent(EventType.Error, provider, device, tracker);
        event.object = error;
        event.actor = new Actor("oblera", "test");
        return event;
    }

    private static class GenericException extends Exception {
        public GenericException(String message) {
            super(message);
        }
    }

    public static boolean isDebugMode() {
        return isDebugMode;
    }

    public static void setDebugMode(boolean isDebugMode) {
        SPTLogger.isDebugMode = isDebugMode;
    }

    @Override
    public int v(String tag, String msg) {
        return log(LogLevel.VERBOSE, tag, msg);
    }

    @Override
    public int d(String tag, String msg) {
        return log(LogLevel.DEBUG, tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return log(LogLevel.INFO, tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return log(LogLevel.WARNING, tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return log(LogLevel.ERROR, tag, msg);
    }

    private int log(LogLevel level, String tag, String msg) {
        // A null message is never passed to android.util.Log; it returns 0 like a suppressed call.
        if (isDebugMode && msg != null) {
            switch (level) {
                case VERBOSE:
                    return Log.v(tag, msg);
                case DEBUG:
                    return Log.d(tag, msg);
                case INFO:
                    return Log.i(tag, msg);
                case WARNING:
                    return Log.w(tag, msg);
                case ERROR:
                    return Log.e(tag, msg);
            }
        }
        return 0;
    }

    /**
     * Set the dispatchThrottleMs parameter.
     *
     * It should possible for consumer tests to set the dispatch throttle on the error handler.
     * By default, this value is set to 15 minutes, meaning that an application will send at most one crashreport per 15 minutes.
     *
     * @param ms - milliseconds
     */
    public static void setDispatchThrottleMs(int ms) {
        // No bounds check. A value of 0 or less lets every report dispatch as long as the clock
        // has moved past the stored timestamp.
        dispatchThrottleMs = ms;
    }

    /**
     * Set the return code you want to be returned, after the SDK was able to handle an error without throwing an exception.
     *
     * This allows you to decide for yourself, whether the errorHandler should signal that it was able to handle
     * the error, or return false.
     * By default, we set the return code to be true.
     */
    public static void setErrorHandledReturnCode(boolean returnCode) {
        // Applies only to the success path; a disabled reporter or an
        // UnhandledTrackingSDKException still returns false.
        errorHandledReturnCode = returnCode;
    }
}
