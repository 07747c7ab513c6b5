/*
 * Turns onboarding events into analytics events, sending a fixed event name for each hint when it
 * is displayed, closed, or its main button is clicked. Each method switches over all three Hint
 * constants with no default, so a new constant sends nothing until a case is added.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

public class OnboardingTracker {

    private final AnalyticUtils analyticUtils;


    @Inject
    public OnboardingTracker(AnalyticUtils analyticUtils) {
        this.analyticUtils = analyticUtils;
    }

    public void sendDisplayed(OnboardingAgent.Hint hint) {
        // A null hint throws NullPointerException, as switching on a null enum does.
        switch (hint) {
            case GetStarted:
                analyticUtils.sendEvent("Onboarding welcome displayed");
                break;
            case Filters:
                analyticUtils.sendEvent("Onboarding filters displayed");
                break;
            case Location:
                analyticUtils.sendEvent("Onboarding location displayed");
                break;
        }
    }

    public void sendClosed(OnboardingAgent.Hint hint) {
        switch (hint) {
            case GetStarted:
                analyticUtils.sendEvent("Onboarding welcome closed");
                break;
            case Filters:
                analyticUtils.sendEvent("Onboarding filters closed");
                break;
            case Location:
                analyticUtils.sendEvent("Onboarding location closed");
                break;
        }
    }

    public void sendActionClicked(OnboardingAgent.Hint hint) {
        switch (hint) {
            // The event text does not echo the enum names: get-started events say welcome, and the
            // location action is logged as complete.
            case GetStarted:
                analyticUtils.sendEvent("Onboarding welcome start clicked");
                break;
            case Filters:
                analyticUtils.sendEvent("Onboarding filters next clicked");
                break;
            case Location:
                analyticUtils.sendEvent("Onboarding location complete");
                break;
        }
    }

}
