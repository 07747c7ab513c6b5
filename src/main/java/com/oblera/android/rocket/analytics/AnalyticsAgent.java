/*
 * Thin injectable facade that forwards analytics calls to AnalyticUtils, adding the fixed event
 * labels for notification receipt and tap so callers pass only the notification id.
 */
package com.oblera.android.rocket.analytics;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.pulse.tracker.PulseTracker;

import javax.inject.Inject;

public class AnalyticsAgent {

    private final AnalyticUtils analyticUtils;

    @Inject public AnalyticsAgent(AnalyticUtils analyticUtils) {
        this.analyticUtils = analyticUtils;
    }

    public PulseTracker getPulseTracker() {
        return analyticUtils.getPulseTracker();
    }

    /**
     * Every send method delegates without checks; the two notification variants differ only in the
     * event label they pass along.
     */
    public void sendNotificationReceivedEvent(String notificationId) {
        analyticUtils.sendNotificationEvent(notificationId, "Push Notification Received");
    }

    public void sendNotificationClickedEvent(String notificationId) {
        analyticUtils.sendNotificationEvent(notificationId, "Push Notification Tapped");
    }

    public void sendAppFirstOpenEvent(){
        analyticUtils.sendAppFirstOpenEvent();
    }

    public void sendEvent(String event) {
        analyticUtils.sendEvent(event);
    }

}
