package com.oblera.android.rocket.profile.api;

import com.oblera.android.rocket.profile.model.ContactPhone;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;
import com.oblera.android.rocket.profile.type.Gender;
import com.oblera.android.rocket.profile.type.UpdateUserPreferences;
import com.oblera.android.rocket.profile.type.UpdateUserProfileInput;

/**
 * Maps a (partial) Profile to the updateProfile input. Fields left null in the profile stay null
 * in the input, which the server reads as "unchanged".
 */
final class UserProfileInputMapper {

    private UserProfileInputMapper() {
    }

    static UpdateUserProfileInput toUpdateUserProfileInput(Profile profile) {
        UpdateUserProfileInput.Builder builder = UpdateUserProfileInput.builder()
                .displayName(profile.getDisplayName())
                .email(profile.getEmail())
                .phoneNumber(profile.getPhoneNumber())
                .birthday(profile.getBirthDate());

        if (profile.getAvatar() != null) {
            builder.avatarUrl(profile.getAvatar().getUrl());
        }
        if (profile.getGender() != null) {
            builder.gender(Gender.valueOf(profile.getGender().name()));
        }
        // The edit screen keeps the typed number as national; a number read from the server may
        // only have its E.164 form.
        ContactPhone contactPhone = profile.getContactPhone();
        if (contactPhone != null) {
            builder.contactPhone(contactPhone.getNational() != null
                    ? contactPhone.getNational() : contactPhone.getE164());
        }
        if (profile.getPreferences() != null) {
            builder.preferences(toUpdateUserPreferences(profile.getPreferences()));
        }
        return builder.build();
    }

    private static UpdateUserPreferences toUpdateUserPreferences(UserPreferences preferences) {
        Boolean showContactPhone;
        switch (preferences.shouldShowContactPhone()) {
            case YES:
                showContactPhone = true;
                break;
            case NO:
                showContactPhone = false;
                break;
            default:
                showContactPhone = null;
        }
        return UpdateUserPreferences.builder()
                .categories(preferences.getCategoryIds())
                .showContactPhone(showContactPhone)
                .build();
    }
}
