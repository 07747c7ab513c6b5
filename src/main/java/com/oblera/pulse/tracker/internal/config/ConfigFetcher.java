/*
 * One-shot background download and parse of the remote configuration. fetch starts the task on the
 * given executor; doInBackground downloads the JSON and, if any arrived, parses it into a Config,
 * and onPostExecute hands the result, or null on any failure, to the callback on the main thread.
 * As an AsyncTask, each instance can be executed only once, so every fetch needs a new instance.
 */
package com.oblera.pulse.tracker.internal.config;

import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.service.ConfigurationParser;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Response;

class ConfigFetcher extends AsyncTask<Void, Void, Config> {
    interface Callback {
        @MainThread
        void onResult(@Nullable Config config);
    }

    private static final String TAG = "ST:ConfigFetcher";
    @NonNull
    private final Retrofit2ConfigurationService configurationRestService;
    @NonNull
    private final ConfigurationParser configurationParser;
    @NonNull
    private final AppInfo appInfo;
    @NonNull
    private final Executor executor;
    @NonNull
    private final Callback callback;

    ConfigFetcher(@NonNull Retrofit2ConfigurationService configurationRestService,
                  @NonNull ConfigurationParser configurationParser,
                  @NonNull AppInfo appInfo,
                  @NonNull Executor executor,
                  @NonNull Callback callback) {
        this.configurationRestService = configurationRestService;
        this.configurationParser = configurationParser;
        this.appInfo = appInfo;
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Start info fetch. Will send result to callback when ready
     */
    @MainThread
    public void fetch() {
        executeOnExecutor(executor);
    }

    @Nullable
    @Override
    protected Config doInBackground(Void... params) {
        // The catch turns anything thrown during download or parse into a null result, so a
        // failure reaches the callback as null rather than as an exception on the worker thread.
        try {
            JsonObject configJson = downloadConfigJson();
            if (configJson == null) { return null; } // try again later
            return parseConfigJson(configJson);
        } catch (Exception e) {
            // ignore
            return null;
        }
    }

    @Nullable
    @WorkerThread
    private JsonObject downloadConfigJson() {
        try {
            Response<JsonObject> response = configurationRestService.configuration().execute();
            // Non-2xx responses fall through to the final null; a successful response may still
            // carry a null body, which doInBackground treats the same way.
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (SecurityException e) {
            Log.d(TAG, "Failed to fetch config: No permissions.");
        } catch (IOException e) {
            Log.d(TAG, "Failed to fetch config: Network error.");
        } catch (Exception e) {
            Log.w(TAG, "Failed to fetch config: Other error.");
        }
        return null;
    }

    @Nullable
    @WorkerThread
    private Config parseConfigJson(@NonNull JsonObject configJson) {
        // The package name serves as the app id passed to the parser along with a fixed numeric
        // argument.
        String appId = appInfo.getPackageName();
        try {
            return configurationParser.parse(configJson, appId, 5020599);
        } catch (Exception e) {
            Log.d(TAG, "Failed to parse config: ", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(@Nullable Config result) {
        callback.onResult(result);
    }
}
