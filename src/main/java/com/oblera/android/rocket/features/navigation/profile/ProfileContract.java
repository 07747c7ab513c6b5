/*
 * Defines the calls the profile presenter makes on its screen: reporting profile and advert
 * loading errors, delivering the profile, the avatar and pages of adverts, opening the editor, and
 * toggling debug menu entries.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import java.util.List;

class ProfileContract {
    interface View {

        /**
         * Used for errors while loading adverts; profile loading errors go to
         * onUserProfileLoadingError.
         */
        void onError(int code);

        void onUserProfileLoadingError(int code);

        /**
         * A null nextPageCursor means there are no more pages; isRefreshed replaces the list
         * instead of appending to it.
         */
        void showAds(@NonNull List<AdvertDetail> ads, @Nullable String nextPageCursor,
                     int adsTotal, boolean isRefreshed);

        void showUserProfile(Profile profile);

        void initRecyclerView();

        void showUserAvatar(String displayName, String avatarUrl);

        void showUpdateAvatarError();

        void openProfileEdit();

        void setABTestsSettingVisibility(boolean visible);

        void setRocketPreferencesVisibility(boolean visible);
    }
}
