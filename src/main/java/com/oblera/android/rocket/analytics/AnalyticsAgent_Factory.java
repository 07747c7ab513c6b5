/*
 * Dagger factory that builds a new AnalyticsAgent on each get() call, taking its AnalyticUtils
 * from the provider at that moment rather than when the factory is constructed.
 */
package com.oblera.android.rocket.analytics;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AnalyticsAgent_Factory implements Factory<AnalyticsAgent> {

    private final Provider<AnalyticUtils> analyticUtilsProvider;

    public AnalyticsAgent_Factory(Provider<AnalyticUtils> analyticUtilsProvider) {
        this.analyticUtilsProvider = analyticUtilsProvider;
    }

    @Override public AnalyticsAgent get() {
        return new AnalyticsAgent(analyticUtilsProvider.get());
    }

    /**
     * Static creation point that wraps the provider in a new factory.
     */
    public static Factory<AnalyticsAgent> create(Provider<AnalyticUtils> analyticUtilsProvider) {
        return new AnalyticsAgent_Factory(analyticUtilsProvider);
    }
}
