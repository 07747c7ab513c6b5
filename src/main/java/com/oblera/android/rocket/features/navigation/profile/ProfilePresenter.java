/*
 * Drives the profile screen: it loads the user's profile and avatar, follows avatar upload states,
 * and pages through the user's ads, optionally flagging the paid ones. Each request runs on the io
 * scheduler and delivers results on the main thread to whichever view is attached at that moment.
 * Every subscription goes into one CompositeDisposable, and resetView clears it and swaps in a
 * no-op view, so late results change nothing on screen. The expected order is setView, then start
 * and loadAds, then resetView. currentProfile is shared by the profile load and the avatar stream,
 * so an uploaded avatar is shown with the latest display name.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.image.service.UploadAvatarException;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.mvp.Presenter;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.utils.BuildConfigAgent;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

class ProfilePresenter implements Presenter<ProfileContract.View> {

    /**
     * Used whenever no real view is attached, so the presenter can call view methods without null
     * checks.
     */
    private static final ProfileContract.View NULL_VIEW = NullView.createFor(ProfileContract.View.class);

    private final GetProfileUseCase getProfileUseCase;
    private final GetMyAdsUseCase getMyAdsUseCase;
    private final Observable<UploadImageStateModel> uploadImageStateModelObservable;
    private final BuildConfigAgent buildConfigAgent;
    private final ProfileEventTracker profileEventTracker;
    private HoustonValues houstonValues;

    /**
     * resetView uses clear() rather than dispose(), so the container accepts new subscriptions
     * after the view is attached again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts with an empty display name so an avatar event that arrives before the profile loads
     * still has a non-null name to show.
     */
    private Profile currentProfile = Profile.builder().setDisplayName("").build();

    @NonNull
    private ProfileContract.View view = NULL_VIEW;

    @Inject
    ProfilePresenter(GetProfileUseCase getProfileUseCase,
                     GetMyAdsUseCase getMyAdsUseCase,
                     Subject<UploadImageStateModel> uploadImageStateModelObservable,
                     BuildConfigAgent buildConfigAgent,
                     ProfileEventTracker profileEventTracker,
                     HoustonValues houstonValues) {
        this.getProfileUseCase = getProfileUseCase;
        this.getMyAdsUseCase = getMyAdsUseCase;
        this.uploadImageStateModelObservable = uploadImageStateModelObservable;
        this.buildConfigAgent = buildConfigAgent;
        this.profileEventTracker = profileEventTracker;
        this.houstonValues = houstonValues;
    }

    @Override
    public void setView(@NonNull ProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void resetView() {
        view = NULL_VIEW;
        compositeDisposable.clear();
    }

    public void start() {

        // The AB tests setting appears in debug or preview builds, while the rocket preferences
        // appear only in debug builds.
        view.setABTestsSettingVisibility(buildConfigAgent.isDebug() || buildConfigAgent.isPreview());
        view.setRocketPreferencesVisibility(buildConfigAgent.isDebug());

        // Each start call adds new subscriptions; they are released only by resetView.
        loadProfile();
        subscribePhotoAvatarChange();
    }

    void loadProfile() {
        Disposable disposable = getProfileUseCase.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                            updateUserProfile(profile);
                        },
                        throwable -> {
                            // Every failure is reported as ERROR_UNKNOWN, and currentProfile keeps
                            // its previous value.
                            view.onUserProfileLoadingError(Constants.ERROR_UNKNOWN);
                        });

        compositeDisposable.add(disposable);
    }

    private void updateUserProfile(Profile profile) {
        this.currentProfile = profile;

        view.showUserProfile(currentProfile);
        // A profile with no avatar passes an empty URL, so the view always receives a non-null
        // string.
        final String avatarUrl = currentProfile.getAvatar() != null ? currentProfile.getAvatar().getUrl() : "";

        view.showUserAvatar(currentProfile.getDisplayName(), avatarUrl);
    }

    private void subscribePhotoAvatarChange() {
        // The stream is seeded with a fresh state model before any upload event. Because map
        // throws for error states, the first upload error ends this subscription, and later
        // uploads are not followed until start runs again.
        Disposable disposable = uploadImageStateModelObservable
                .startWith(new UploadImageStateModel())
                .map(this::mapUploadImageState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadImageState -> {
                            // States with no URI, such as uploads still in progress, leave the
                            // avatar unchanged.
                            if (uploadImageState.getUri() != null) {
                                view.showUserAvatar(currentProfile.getDisplayName(), uploadImageState.getUri().toString());
                            }
                        },
                        throwable -> {
                            view.showUpdateAvatarError();
                        });

        compositeDisposable.add(disposable);
    }

    /**
     * Turns an error-carrying state into a thrown exception so that it reaches the subscriber's
     * error handler.
     */
    private UploadImageStateModel mapUploadImageState(UploadImageStateModel uploadImageState)
            throws UploadAvatarException {

        if (uploadImageState.hasError()) {
            throw uploadImageState.getException();
        }

        return uploadImageState;
    }

    public void loadAds() {
        // A null cursor requests the first page.
        loadAds(null);
    }

    public void loadAds(@Nullable String cursor) {
        Disposable disposable = getMyAdsUseCase.getAds(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listings -> onAdsLoaded(listings, cursor == null),
                        e -> view.onError(Constants.ERROR_UNKNOWN)
                );

        compositeDisposable.add(disposable);
    }

    private void onAdsLoaded(Listings listings, boolean isFirstPage) {
        // The remote flag decides whether an extra paid-ads request runs before the list is shown.
        if (houstonValues.isPaidAdsHighLightEnabled()) {
            getPaidAds(listings, isFirstPage);
        } else {
            showAds(listings, isFirstPage);
        }
    }

    private void getPaidAds(Listings listings, boolean isFirstPage) {
        // With no items there are no ids to look up, so the page is shown as it is.
        if (listings.getItems() == null) {
            showAds(listings, isFirstPage);
            return;
        }

        List<String> itemsId = new ArrayList<>();
        for (AdvertDetail advert : listings.getItems()) {
            itemsId.add(advert.getUuid());
        }

        Disposable disposable = getMyAdsUseCase.getPaidAds(itemsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paidAd -> {
                            // Only true is ever stored, so an ad counts as paid exactly when its
                            // uuid appears in the response; for ids a and c, items a, b and c
                            // become paid, unpaid and paid.
                            Map<String, Boolean> adPaidSet = new HashMap<>();
                            for (String id : paidAd.getPaidAd().getIds()) {
                                adPaidSet.put(id, true);
                            }

                            for (AdvertDetail advert : listings.getItems()) {
                                advert.setPaidAds(adPaidSet.get(advert.getUuid()) != null);
                            }

                            showAds(listings, isFirstPage);
                        },
                        error -> {  showAds(listings, isFirstPage); });

        compositeDisposable.add(disposable);
    }

    private void showAds(Listings listings, boolean isFirstPage) {
        // Null items become an empty list, and the next cursor is passed only while hasNextPage is
        // true; a null cursor tells the view there are no more pages.
        view.showAds(
                (listings.getItems() != null ? listings.getItems() : Collections.emptyList()),
                listings.getPageInfo().getHasNextPage() ? listings.getPageInfo().getEndCursor() : null,
                listings.getTotalCount(),
                isFirstPage
        );
    }

    void onEditPressed() {
        // The event is tracked before navigation, so it is recorded even if opening the editor
        // fails.
        profileEventTracker.onEditPressed();
        view.openProfileEdit();
    }
}
