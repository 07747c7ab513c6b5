/*
 * Dagger module supplying the configuration REST client and parser; neither provider is scoped, so
 * each injection gets a new instance.
 */
package com.oblera.pulse.tracker.internal.config;

import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ServiceFactory;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.service.ConfigurationParser;

import dagger.Provides;

@dagger.Module
public class ConfigModule {

    @Provides
    Retrofit2ConfigurationService provideConfigurationRestService(AppInfo appInfo) {
        // The client targets ConfigManager.BASE_URL and identifies itself with a user agent built
        // from AppInfo's qualified app name.
        return Retrofit2ServiceFactory.createConfigurationService(
                ConfigManager.BASE_URL,
                new UserAgent(appInfo.getQualifiedAppName()));
    }

    @Provides
    ConfigurationParser provideConfigurationParser() {
        return new ConfigurationParser();
    }
}
