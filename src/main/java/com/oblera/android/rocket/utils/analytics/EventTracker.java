/*
 * Reports a successful logout by sending the LOGOUT_SUCCESSFUL event name through the injected
 * AnalyticUtils instance.
 */
package com.oblera.android.rocket.utils.analytics;

import javax.inject.Inject;

public class EventTracker {

    private final AnalyticUtils analyticUtils;

    @Inject
    public EventTracker(AnalyticUtils analyticUtils) {
        this.analyticUtils = analyticUtils;
    }

    public void trackLogout() {
        analyticUtils.sendEvent(EventAnalytics.LOGOUT_SUCCESSFUL);
    }
}
