/*
 * Sends profile-screen analytics events through AnalyticUtils, with one fixed event name for each
 * user action. Saving a profile is the only event that carries properties: ProfileProperties
 * builds them from the old and new profile, and the user is identified before the event is
 * tracked. Screen views use sendEvent with a name the caller supplies instead of a fixed track
 * name.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.tracking;

import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

public class ProfileEventTracker {

    private AnalyticUtils analyticUtils;
    private ProfileProperties profileProperties;

    @Inject
    public ProfileEventTracker(AnalyticUtils analyticUtils,
                               ProfileProperties profileProperties) {
        this.analyticUtils = analyticUtils;
        this.profileProperties = profileProperties;
    }

    public void onProfileSaved(Profile oldProfile, Profile newProfile) {
        // Identification happens first, so the save event follows it in the analytics stream.
        analyticUtils.identifyUser();

        // Either profile may be null, in which case createProperties returns empty properties and
        // the event is still sent.
        analyticUtils.sendTrackSegment("Private profile changes saved",
          profileProperties.createProperties(oldProfile, newProfile));
    }

    public void onProfileAvatarSaved() {
        analyticUtils.sendTrackSegment("Private profile photo changed");
    }

    public void onEditPressed() {
        analyticUtils.sendTrackSegment("Private profile edit pressed");
    }

    public void onNameChangeSelected() {
        analyticUtils.sendTrackSegment("Private profile name change selected");
    }

    public void onPhoneChangeSelected() {
        analyticUtils.sendTrackSegment("Private profile phone change selected");
    }

    public void onGenderChangeSelected() {
        analyticUtils.sendTrackSegment("Private profile gender edit pressed");
    }

    public void onBirthdateChangeSelected() {
        analyticUtils.sendTrackSegment("Private profile date of birth edit pressed");
    }

    public void onEditAvatarClicked() {
        analyticUtils.sendTrackSegment("Private profile photo edit pressed");
    }

    public void profileScreen(String screenName) {
        analyticUtils.sendEvent(screenName);
    }

    public void sendProfileDisplayedEvent() {
        analyticUtils.sendTrackSegment("Private profile screen displayed");
    }
}
