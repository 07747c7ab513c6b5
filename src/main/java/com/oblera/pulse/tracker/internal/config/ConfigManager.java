package com.oblera.pulse.tracker.internal.config;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.spt.tracking.sdk.configuration.Config;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * <pre>
 * Component that owns the application's configuration information. Will fetch updates and persist
 * according to a schedule.
 * </pre>
 */
public class ConfigManager {
    static final String BASE_URL = "http://127.0.0.1:8765/tracker/";
    /**
     * Constant built once; its values are not changed or checked here.
     */
    static final Config DEFAULT_CONFIG = new Config(
            1,
            "http://127.0.0.1:8765/tracker/cis/",
            "http://127.0.0.1:8765/tracker/collector/",
            "default",
            0L,
            1800000L
    );

    private static final String TAG = "ST:ConfigManager";
    /**
     * Wait after a successful fetch, and after retries run out.
     */
    private static final long UPDATE_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);
    /**
     * Example: four failures in a row mean the first attempt plus three retries three minutes
     * apart, then a one-day wait with the counter reset to 0.
     */
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_INTERVAL_MS = TimeUnit.MINUTES.toMillis(3);

    /**
     * Fetcher of config information from remote server
     */
    @NonNull
    private final ConfigFetcherFactory configFetcherFactory;

    /**
     * Persistence layer for config information
     */
    @NonNull
    private final ConfigStorage storage;

    /**
     * Handler used to schedule tasks on the configured main thread
     */
    @NonNull
    private final Handler handler;

    /**
     * Current runnable being scheduled (only one at a time)
     */
    @Nullable
    private Runnable pendingUpdate;

    /**
     * Current running fetcher
     */
    @Nullable
    private ConfigFetcher configFetcher;

    /**
     * Number of retries
     */
    private int retryCount = 0;

    @Inject
    ConfigManager(@NonNull ConfigFetcherFactory configFetcherFactory,
                  @NonNull ConfigStorage storage,
                  @NonNull Handler handler) {
        this.storage = storage;
        this.configFetcherFactory = configFetcherFactory;
        this.handler = handler;
    }

    /**
     * Ensures creation of initial config by scheduling updates.
     *
     * @return True if no update tasks were already scheduled
     */
    public boolean init() {
        // Returns false, without fetching, when a fetch is running or an update is pending.
        boolean shouldUpdate = isUpdateInProgress() || isUpdateScheduled();

        if (shouldUpdate) {
            return false;
        }

        updateConfig();

        return true;
    }

    /**
     * Updates config only if necessary
     */
    private void updateConfig() {
        // At most one fetch or one pending update exists at any time, so repeated calls never
        // stack work.
        if (isUpdateInProgress()) {
            return;
        }
        if (isUpdateScheduled()) {
            return;
        }

        configFetcher = configFetcherFactory.create(new ConfigFetcher.Callback() {
            @Override
            public void onResult(@Nullable Config config) {
                onConfigFetched(config);
            }
        });

        configFetcher.fetch();
    }

    private void startPendingUpdate() {
        // Cleared first, or updateConfig() would see itself as scheduled and return without
        // fetching.
        pendingUpdate = null;
        updateConfig();
    }

    private boolean isUpdateInProgress() {
        return configFetcher != null;
    }

    private boolean isUpdateScheduled() {
        return pendingUpdate != null;
    }

    private void onConfigFetched(@Nullable Config config) {
        // Cleared before scheduling so the next updateConfig() call is not blocked.
        configFetcher = null;
        if (config != null) {
            // Only non-null configs are stored; a failure keeps the stored config unchanged.
            saveConfigToStorage(config);
            retryCount = 0;
            scheduleUpdate(UPDATE_INTERVAL_MS);
        } else {
            scheduleRetry();
        }
    }

    private void saveConfigToStorage(@NonNull Config config) {
        storage.setConfig(config);
    }

    private void scheduleUpdate(long delayMillis) {
        pendingUpdate = new Runnable() {
            @Override
            public void run() {
                startPendingUpdate();
            }
        };
        // The runnable runs on the handler's thread; with the main-thread handler every field here
        // stays on the main thread.
        handler.postDelayed(pendingUpdate, delayMillis);
    }

    private void scheduleRetry() {
        // retryCount is changed here and reset to 0 by a successful fetch.
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            scheduleUpdate(RETRY_INTERVAL_MS);
        } else {
            retryCount = 0;
            scheduleUpdate(UPDATE_INTERVAL_MS);
        }
    }
}
