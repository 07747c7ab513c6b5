/*
 * Holds the rules of the disclaimer step: submit is enabled only while both boxes are checked,
 * each link tap opens a URL from HoustonValues, and submit moves to the identity step. Between
 * setView and resetView, calls reach the fragment; otherwise they go to NULL_VIEW.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.NullView;

import javax.inject.Inject;

public class SignupDisclaimerPresenter implements SignupContract.PresenterDisclaimer {
    private static final SignupContract.ViewDisclaimer NULL_VIEW = NullView.createFor(SignupContract.ViewDisclaimer.class);

    private final HoustonValues houstonValues;
    private final SignupTracker signupTracker;

    private SignupContract.ViewDisclaimer view;

    @Inject SignupDisclaimerPresenter(HoustonValues houstonValues, SignupTracker signupTracker) {
        // Starting with NULL_VIEW lets every method run before setView without a null check.
        view = NULL_VIEW;

        this.houstonValues = houstonValues;
        this.signupTracker = signupTracker;
    }

    @Override public void setView(SignupContract.ViewDisclaimer view) {
        this.view = view;
    }

    @Override public void resetView() {
        view = NULL_VIEW;
    }

    @Override public void start() {
        // The tracking event is sent on every start, so once each time the fragment reaches
        // onStart.
        signupTracker.sendTermsConditions();
        validateSelection();
    }

    @Override public void validateSelection() {
        // For example, privacy checked and terms unchecked gives true && false, so
        // enableSubmit(false).
        view.enableSubmit(view.isPrivacyChecked() && view.isTermsConditionsChecked());
    }

    @Override public void tapPrivacy() {
        view.showWebUrl(houstonValues.getTermsUrl());
    }

    @Override public void tapTermsConditions() {
        view.showWebUrl(houstonValues.getTermsUrl());
    }

    @Override public void submit() {
        view.showIdentity();
    }
}
