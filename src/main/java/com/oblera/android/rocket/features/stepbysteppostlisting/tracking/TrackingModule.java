/*
 * Supplies two bindings: a tracker built from the analytics sink and the session agent, and the
 * current draft read from the draft data source. Nothing is cached in this module, so each request
 * builds a new tracker and reads the draft again.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class TrackingModule {
    @Provides
    StepByStepPostListingEventTracker providesTracker(AnalyticUtils analyticUtils,
                                                       StepByStepSessionAgent stepByStepSessionAgent) {
        return new StepByStepPostListingEventTracker(analyticUtils, stepByStepSessionAgent);
    }

    @Provides
    AdvertDetail providesDraft(DraftDataSource dataSource) {
        return dataSource.getAdvertDraft();
    }
}
