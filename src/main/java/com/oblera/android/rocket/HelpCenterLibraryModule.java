package com.oblera.android.rocket;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
class HelpCenterLibraryModule {

    /**
     * Uses the Apollo client qualified as "abuseApolloClient". The version is the app's, as in the
     * X-App-Agent header.
     */
    @Provides HelpCenterLibrary provideHelpCenterLibrary(@Named("abuseApolloClient") ApolloClient apolloClient,
                                               AnalyticUtils analyticUtils) {
        return new HelpCenterLibrary(apolloClient,
                BuildConfig.HELP_CENTER_URL,
                BuildConfig.VERSION_NAME,
                analyticUtils.getHelpCenterAnalyticsEventListener());
    }

}
