/*
 * Holds the dependencies every ConfigFetcher needs and builds a fresh fetcher per request, since
 * each AsyncTask instance can run only once. The executor is whichever binding is qualified by the
 * AppModule.SEQUENTIAL_EXECUTOR name.
 */
package com.oblera.pulse.tracker.internal.config;

import android.support.annotation.NonNull;

import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.AppModule;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;
import com.oblera.spt.tracking.sdk.service.ConfigurationParser;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class ConfigFetcherFactory {
    @NonNull
    private final Executor executor;
    @NonNull
    private final Retrofit2ConfigurationService configurationRestService;
    @NonNull
    private final ConfigurationParser configurationParser;
    @NonNull
    private final AppInfo appInfo;

    @Inject
    ConfigFetcherFactory(@NonNull Retrofit2ConfigurationService configurationRestService,
                         @NonNull ConfigurationParser configurationParser,
                         @NonNull AppInfo appInfo,
                         @Named(AppModule.SEQUENTIAL_EXECUTOR) @NonNull Executor executor) {
        this.configurationRestService = configurationRestService;
        this.configurationParser = configurationParser;
        this.appInfo = appInfo;
        this.executor = executor;
    }

    @NonNull
    public ConfigFetcher create(@NonNull ConfigFetcher.Callback callback) {
        return new ConfigFetcher(configurationRestService, configurationParser, appInfo, executor, callback);
    }
}
