/*
 * Defines the View side that the edit profile presenter drives. It covers display of name, avatar,
 * gender, phone and birth date, most as show and clear pairs, and loading and save-button state.
 * It also covers error reports, moving to phone editing, the unsaved-changes prompt and closing
 * the screen.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.profile.model.Gender;
import com.oblera.android.rocket.profile.model.Profile;

class EditProfileContract {

    interface View {

        void setLoadingVisibility(boolean visible);

        void showProfile(Profile profile);

        void showGender(String stringResourceForGender, Gender gender);

        void clearGender();

        void showPhone(String phoneNumber);

        void clearPhone();

        /**
         * Receives a date already formatted as text, so the view does no date conversion.
         */
        void showBirthDate(String humanReadableDateFromLocalDateTime);

        void clearBirthDate();

        void showUserAvatar(String url);

        void enableShowContactPhoneControl();

        void disableShowContactPhoneControl();

        void showContactPhoneChecked(boolean checked);

        void showAvatarSelector();

        void showAvatarLoading();

        void hideAvatarLoading();

        void startUploadAvatarService(String avatarImageUri,
                                     String originalUri);

        void showUpdateAvatarError();

        void setSaveButtonEnabled(boolean enabled);

        void showUnsavedChangesPrompt();

        void showEditContactPhoneScreen();

        void closeScreen();

        void setRegistrationIdentity(String registrationIdentity);

        void onProfileUpdated();

        /**
         * Receives a numeric code, and the implementing view picks the message that fits it.
         */
        void onError(int errorCode);

        void showUpdateDisplayNameError();

        void showUpdateContactPhoneError();

        void showUpdateBirthdateError();

        void showPhoneEmptyState();
    }
}
