/*
 * Builds the Segment Properties attached to a profile-save event. They hold four change flags,
 * comparing the old and new name, gender, phone and birth date, plus whether the new profile shows
 * its contact phone. Every comparison goes through one null-aware equality check.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.tracking;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;
import com.segment.analytics.Properties;

import javax.inject.Inject;

public class ProfileProperties {

    @Inject
    public ProfileProperties(){
    }

    @NonNull
    public Properties createProperties(final Profile oldProfile, final Profile newProfile) {
        final Properties properties = new Properties();
        // If either profile is null, no keys are added and an empty Properties object is returned,
        // never null.
        if (oldProfile != null && newProfile != null) {
            properties.putValue("nameChanged", hasNameChanged(oldProfile, newProfile));
            properties.putValue("genderChanged", hasGenderChanged(oldProfile, newProfile));
            properties.putValue("phoneChanged", hasPhoneChanged(oldProfile, newProfile));
            properties.putValue("dateOfBirthChanged", hasBirthdateChanged(oldProfile, newProfile));
            properties.putValue("phoneNumberDisplayed", isPhoneNumberDisplayed(newProfile));
        }
        return properties;
    }

    private boolean isPhoneNumberDisplayed(final Profile profile) {
        // Only the YES value counts as displayed, and any other value gives false. getPreferences
        // is dereferenced directly, so the new profile needs non-null preferences.
        return profile.getPreferences().shouldShowContactPhone() == UserPreferences.ShowContactPhone.YES;
    }

    private boolean hasNameChanged(final Profile oldProfile, final Profile newProfile) {
        return haveObjectsChanged(oldProfile.getDisplayName(), newProfile.getDisplayName());
    }

    private boolean hasGenderChanged(final Profile oldProfile, final Profile newProfile) {
        return haveObjectsChanged(oldProfile.getGender(), newProfile.getGender());
    }

    private boolean hasBirthdateChanged(final Profile oldProfile, final Profile newProfile) {
        return haveObjectsChanged(oldProfile.getBirthDate(), newProfile.getBirthDate());
    }

    private boolean hasPhoneChanged(final Profile oldProfile, final Profile newProfile) {
        return haveObjectsChanged(oldProfile.getContactPhone(), newProfile.getContactPhone());
    }

    private boolean haveObjectsChanged(final Object oldObject, final Object newObject) {
        // Two nulls count as unchanged, and null against non-null counts as changed in either
        // direction. For example, old null and new "x" gives true through the second clause, and
        // old "x" and new null gives true through the first, because equals(null) is false.
        return oldObject != null && !oldObject.equals(newObject) || oldObject == null && newObject != null;
    }

}
