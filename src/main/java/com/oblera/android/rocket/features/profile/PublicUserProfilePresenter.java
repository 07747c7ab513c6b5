/*
 * Loads one user's public profile and that user's ads, newest first, and pushes the results into a
 * PublicProfileContract.View. Each request runs on the io scheduler, delivers on the main thread,
 * and is added to one CompositeDisposable. setView must come before loadProfile; close swaps the
 * view for a NullView object and cancels the open requests, so setView is needed again before the
 * next load. The user id and name are fixed for each instance by injection.
 */
package com.oblera.android.rocket.features.profile;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.profile.UpdateProfileException;
import com.oblera.android.rocket.profile.model.PublicProfile;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class PublicUserProfilePresenter {

    private final GetPublicProfileUseCase getPublicProfileUseCase;
    private final GetAdsUseCase getAdsUseCase;
    private final String userId;
    private final String userDisplayName;
    private final ProfileEventTracker profileEventTracker;
    private final AuthenticationAgent authenticationAgent;
    /**
     * close uses clear, not dispose, so the container keeps accepting new subscriptions after the
     * view is reattached.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Null until setView is called; a result that arrives before then would have no view to call.
     */
    private PublicProfileContract.View view;

    @Inject
    public PublicUserProfilePresenter(GetPublicProfileUseCase getPublicProfileUseCase,
                                      GetAdsUseCase getAdsUseCase,
                                      @Named("UserProfileId") @Nullable String userId,
                                      @Named("UserName") @Nullable String userDisplayName,
                                      ProfileEventTracker profileEventTracker,
                                      AuthenticationAgent authenticationAgent) {
        this.getAdsUseCase = getAdsUseCase;
        this.getPublicProfileUseCase = getPublicProfileUseCase;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.profileEventTracker = profileEventTracker;
        this.authenticationAgent = authenticationAgent;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void setView(PublicProfileContract.View view) {
        this.view = view;
    }

    public void loadProfile() {
        // The passed name is shown before any network call so the toolbar has a title at once;
        // onProfileLoaded may replace it.
        if(userDisplayName != null) {
            view.showUserName(userDisplayName);
        }
        // Ads load in parallel with the profile, and only when a user id exists.
        if(userId != null) {
            loadAds(null, false);
        }
        Disposable disposable = getPublicProfileUseCase
                .getProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, this::onProfileLoadError);
        compositeDisposable.add(disposable);
    }

    private void onProfileLoaded(PublicProfile profile) {
        String displayName = profile.getDisplayName();
        // For example, a profile whose display name is empty shows the name from the arguments
        // instead; showUserAvatar below still gets the profile's own value.
        String nameToShow = TextUtils.isEmpty(profile.getDisplayName()) ? userDisplayName : displayName;
        view.showUserName(nameToShow);
        // An empty string rather than null when there is no avatar; the fragment's tap handler
        // ignores empty URLs.
        String url = profile.getAvatar() != null ? profile.getAvatar().getUrl() : "";
        view.showUserAvatar(profile.getDisplayName(), url);
        // With no member-since value the text view keeps whatever the layout set.
        if(profile.getMemberSince() != null && !profile.getMemberSince().isEmpty()) {
            view.showUserMemberSince(profile.getMemberSince());
        }
        profileEventTracker.profileScreen("Public Profile");
        view.setProfileLoaded();
    }

    private void onProfileLoadError(Throwable error) {
        // An UpdateProfileException of type EMPTY_PROFILE ends the load without an error call; any
        // other failure reports ERROR_UNKNOWN.
        if(error instanceof UpdateProfileException) {
            if (((UpdateProfileException) error).getType() != UpdateProfileException.Type.EMPTY_PROFILE) {
                view.onError(Constants.ERROR_UNKNOWN);
            }
        } else {
            view.onError(Constants.ERROR_UNKNOWN);
        }
    }

    public void close() {
        // Requests that are still pending are disposed, and any later view call goes to the
        // NullView object instead of the detached fragment.
        view = NullView.createFor(PublicProfileContract.View.class);
        compositeDisposable.clear();
    }

    void loadAds(String endCursor, boolean appendContent) {
        // One page holds AD_SEARCH_RESULTS_PAGE_LENGTH ads for this user, starting after endCursor
        // (from the start when it is null), and is sorted with the most recently created first.
        GetAdsRequestParams.Builder getAdsRequestParamsBuilder = new GetAdsRequestParams.Builder()
                .setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH)
                .setAfterEndCursor(endCursor)
                .setUserId(userId)
                .setSortOrder("CREATED_DESC");
        Disposable disposable = getAdsUseCase
                .getAds(getAdsRequestParamsBuilder).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adsPage -> onAdsLoaded(adsPage, appendContent), error -> onAdsLoadError());
        compositeDisposable.add(disposable);
    }

    private void onAdsLoaded(Listings adsPage, boolean appendContent) {
        // The next-page flag and end cursor are passed back so the list can ask for the following
        // page with that cursor.
        view.showAds(adsPage.getItems(), adsPage.getPageInfo().getHasNextPage(), adsPage.getPageInfo().getEndCursor(), appendContent);
    }

    private void onAdsLoadError() {
        view.onError(Constants.ERROR_UNKNOWN);
    }

    public void onReportUserMenuClick() {
        // The sender is the signed-in user's id from AuthenticationAgent, and the fragment accepts
        // it as null; the target is the id of the profile on screen.
        view.goToReportUserScreen(authenticationAgent.getUserId(), userId);
    }
}
