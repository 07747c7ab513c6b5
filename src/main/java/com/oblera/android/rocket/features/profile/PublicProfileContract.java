package com.oblera.android.rocket.features.profile;

import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import java.util.List;

class PublicProfileContract {
    /**
     * Operations on the profile screen. onError takes an int, not text. showAds gets the paging
     * state together with the list.
     */
    interface View {
        void setProfileLoaded();
        void showUserName(String userName);
        void showUserAvatar(String userName, String avatarUrl);
        void showUserMemberSince(String memberSince);
        void goToReportUserScreen(String userId, String userName);
        void initRecyclerView();
        void showAds(List<AdvertDetail> ads, boolean hasNext, String endCursor, boolean append);
        void onError(int errorCode);
    }
}
