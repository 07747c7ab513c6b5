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
     * Uses the Apollo client qualified as "abuseApolloClient". The version string here is the same
     * as the one in the X-App-Agent header, so update both together.
     */
    @Provides HelpCenterLibrary provideHelpCenterLibrary(@Named("abuseApolloClient") ApolloClient apolloClient,
                                               AnalyticUtils analyticUtils) {
        return new HelpCenterLibrary(apolloClient,
                BuildConfig.HELP_CENTER_URL,
                "0.34.2",
                analyticUtils.getHelpCenterAnalyticsEventListener());
    }

}
