/*
 * Drives the completion screen. start records a display event and loads the user profile on an IO
 * thread, then tells the View on the main thread to show the contact phone or hide it. A
 * phone-cell tap records a tracking event, opens profile editing and closes the screen, in that
 * order. stop ends the step-by-step session, clears the draft and cancels any pending profile
 * load. setView must be called before start, because the profile callback uses the view.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSource;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class AdPublishedPresenter {

    private final ProfileAgent profileAgent;
    private final StepByStepSessionAgent stepByStepSessionAgent;
    private final StepByStepPostListingEventTracker tracker;
    private final DraftDataSource draftDataSource;

    private View view;
    /**
     * Holds the profile subscription so stop can cancel it; it is null when no subscription is
     * held.
     */
    private Disposable disposable;

    @Inject
    AdPublishedPresenter(ProfileAgent profileAgent,
                         StepByStepSessionAgent stepByStepSessionAgent,
                         StepByStepPostListingEventTracker tracker,
                         DraftDataSource draftDataSource) {

        this.profileAgent = profileAgent;
        this.stepByStepSessionAgent = stepByStepSessionAgent;
        this.tracker = tracker;
        this.draftDataSource = draftDataSource;
    }

    public void start() {
        // The tracker reads the draft here, before stop can clear it.
        tracker.completionScreenDisplayed(draftDataSource.getAdvertDraft());
        disposable = profileAgent.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        profile -> onProfileReceived(profile),
                        e -> Timber.e(e, "Error while getting contact phone from Profile"));
    }

    private void onProfileReceived(Profile profile) {
        // Example: a contact phone whose national number is empty leads to hidePhone, while a
        // non-empty national number leads to showPhone with the E.164 form as the subtitle.
        if (hasContactPhone(profile)) {
            view.showPhone(profile.getContactPhone().getE164());
        } else {
            view.hidePhone();
        }
    }

    /**
     * True only when a contact phone exists and its national part is neither null nor empty.
     */
    private boolean hasContactPhone(Profile profile) {
        return
                profile.getContactPhone() != null &&
                        !StringUtils.isNullOrEmpty(profile.getContactPhone().getNational());
    }

    public void setView(View view) {
        this.view = view;
    }

    public void stop() {
        // The session and draft are cleared whether or not the profile load has finished.
        stepByStepSessionAgent.clearSession();
        draftDataSource.clear();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    void onPhoneViewClick() {
        tracker.changePhoneNumberButtonClicked(draftDataSource.getAdvertDraft());
        // The editor is started before close, so the delayed dismiss happens after the new
        // activity launch.
        view.openProfileEdit();
        view.close();
    }

    public interface View {
        void close();
        void openProfileEdit();
        void showPhone(String s);
        void hidePhone();
    }
}
