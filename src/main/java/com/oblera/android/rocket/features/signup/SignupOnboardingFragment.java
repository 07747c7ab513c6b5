/*
 * Shows the first signup screen with an illustration and title chosen from the SignupEntryPoint
 * and from whether signup uses mobile or email. It adds terms text with tappable links and
 * continue and close actions, each handed to the presenter. The presenter drives navigation back
 * through this view, which forwards it to SignupFlow. Order matters: the host is checked in
 * onAttach, injection happens in onViewCreated before the presenter is read, and the presenter is
 * attached in onStart and detached in onStop.
 */
package com.oblera.android.rocket.features.signup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.northstarui.components.onboarding.OnboardingView;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.RegistrationIntroScreenEvent;

import javax.inject.Inject;

public class SignupOnboardingFragment extends BaseFragment implements SignupContract.ViewOnboarding {

    /**
     * Bundle key for the entry point; a fragment built without newInstance has no arguments, so
     * getSignupEntryPoint throws.
     */
    private static final String SIGNUP_ENTRY_POINT_PARAM = "SIGNUP_ENTRY_POINT_PARAM";

    /**
     * Injected in onViewCreated, so these fields are null before then.
     */
    @Inject SignupContract.PresenterOnboarding presenter;
    @Inject SignupFlow signupFlow;
    @Inject AnalyticUtils analyticUtils;

    public static SignupOnboardingFragment newInstance(SignupEntryPoint entryPoint) {
        SignupOnboardingFragment fragment = new SignupOnboardingFragment();
        Bundle args = new Bundle();
        args.putSerializable(SIGNUP_ENTRY_POINT_PARAM, entryPoint);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor lets the system recreate the fragment; the entry point then
     * survives in its arguments Bundle.
     */
    public SignupOnboardingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means the later cast in getComponent cannot fail partway through
        // the lifecycle.
        if (!(context instanceof SignupNavigationCallback)) {
            throw new ClassCastException();
        }
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_onboarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root of fragment_signup_onboarding must be an OnboardingView, or the fragment fails
        // here.
        if (!(view instanceof OnboardingView)) {
            throw new IllegalStateException(
                "View for SignupOnboardingFragment should be an OnboardingView");
        }
        OnboardingView onboardingView = ((OnboardingView) view);
        // Injection must come before applySignupEntryPoint, which reads presenter.isMobileSignup.
        getComponent().inject(this);
        signupFlow.toolbarVisible(false);
        applySignupEntryPoint(onboardingView, getSignupEntryPoint());

        RegistrationIntroScreenEvent event = new RegistrationIntroScreenEvent();
        // The region is fixed and matches the non-EU terms text used in applySignupEntryPoint; the
        // event is sent on every view creation.
        event.setRegion("non_eu");
        event.setSignupReferrer(
            RegistrationIntroScreenEvent.transformSignupReferrer(getSignupEntryPoint()));
        analyticUtils.sendScreenViewEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached on each start and detached on each stop, so it only talks to
        // this view while the fragment is started.
        presenter.setView(this);
        presenter.start(getSignupEntryPoint(), false);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.resetView();
    }

    // region BaseFragment
    @Override
    public SignupFragmentsComponent getComponent() {
        // The cast holds because onAttach has already checked the activity type.
        return ((SignupNavigationCallback) getActivity()).getComponent();
    }
    // endregion

    @Override
    public void showWebUrl(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void close() {
        signupFlow.goBack();
    }

    @Override
    public void showIdentity() {
        // The next screens receive the same entry point, so later steps keep it.
        signupFlow.next(SignupIdentityFragment.newInstance(getSignupEntryPoint()));
    }

    @Override
    public void showDisclaimer() {
        signupFlow.next(SignupDisclaimerFragment.newInstance(getSignupEntryPoint()));
    }

    private SignupEntryPoint getSignupEntryPoint() {
        return (SignupEntryPoint) getArguments().getSerializable(SIGNUP_ENTRY_POINT_PARAM);
    }

    private void applySignupEntryPoint(OnboardingView view, SignupEntryPoint entryPoint) {
        view.setIllustrationResource(getEntryDrawableResourceId(entryPoint));

        // For example, Profile with mobile signup gives the profile phone title, and with email it
        // gives the profile email title.
        int titleResourceId = (presenter.isMobileSignup()) ?
            getPhoneEntryTitleResourceId(entryPoint) :
            getEmailEntryTitleResourceId(entryPoint);
        view.setTitle(getString(titleResourceId));

        view.setDescription(getNonEUTerms());
        view.setActionText(getString(R.string.registration_intro_primary_cta_1));
        // Taps carry no logic here and are only forwarded to the presenter.
        view.setOnActionClickListener((phoneClickable) -> {
            presenter.tapAction();
        });
        view.setOnCloseClickListener((closeClickable) -> {
            presenter.tapClose();
        });
    }

    private SpannableString getNonEUTerms() {
        String termsText = getString(R.string.registration_intro_terms_2);
        // Terms and privacy spans both call the presenter and are handed with the text to
        // LinkUtils.applyLink.
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.tapTermsConditions();
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.tapPrivacy();
            }
        };
        return LinkUtils.applyLink(termsText, termsClickableSpan, privacyClickableSpan);
    }

    private int getEntryDrawableResourceId(SignupEntryPoint entrypoint) {
        int entryDrawableResourceId;
        // Phone and SendMessage share the chat illustration; ReportAd and any other unlisted value
        // get the default.
        switch (entrypoint) {
            case Inbox:
                entryDrawableResourceId = R.drawable.ic_signup_onboarding_inbox;
                break;
            case Profile:
                entryDrawableResourceId = R.drawable.ic_signup_onboarding_profile;
                break;
            case Phone:
            case SendMessage:
                entryDrawableResourceId = R.drawable.ic_signup_onboarding_chat;
                break;
            case CreateAd:
                entryDrawableResourceId = R.drawable.ic_signup_onboarding_create_ad;
                break;
            default:
                entryDrawableResourceId = R.drawable.ic_signup_onboarding_default;
                break;
        }
        return entryDrawableResourceId;
    }

    private int getPhoneEntryTitleResourceId(SignupEntryPoint entrypoint) {
        int entryTitleResourceId;
        // ReportAd joins Phone and SendMessage here even though it gets the default illustration.
        // For example, ReportAd on mobile gives the default drawable and the ad-detail phone
        // title. CreateAd and any unlisted value fall to the create-ad title.
        switch (entrypoint) {
            case Inbox:
                entryTitleResourceId = R.string.registration_intro_title_from_inbox_phone;
                break;
            case Profile:
                entryTitleResourceId = R.string.registration_intro_title_from_profile_phone;
                break;
            case Phone:
            case SendMessage:
            case ReportAd:
                entryTitleResourceId = R.string.registration_intro_title_from_ad_detail_phone;
                break;
            default:
                entryTitleResourceId = R.string.registration_intro_title_from_create_ad_phone;
                break;
        }
        return entryTitleResourceId;
    }

    private int getEmailEntryTitleResourceId(SignupEntryPoint entrypoint) {
        int entryTitleResourceId;
        // Mirrors getPhoneEntryTitleResourceId case for case, using the email strings.
        switch (entrypoint) {
            case Inbox:
                entryTitleResourceId = R.string.registration_intro_title_from_inbox_email;
                break;
            case Profile:
                entryTitleResourceId = R.string.registration_intro_title_from_profile_email;
                break;
            case Phone:
            case SendMessage:
            case ReportAd:
                entryTitleResourceId = R.string.registration_intro_title_from_ad_detail_email;
                break;
            default:
                entryTitleResourceId = R.string.registration_intro_title_from_create_ad_email;
                break;
        }
        return entryTitleResourceId;
    }

    private int getEntrySubtitleEUResourceId(SignupEntryPoint entrypoint) {
        int titleResourceId;
        switch (entrypoint) {
            case Inbox:
                titleResourceId = R.string.registration_intro_subtitle_from_inbox;
                break;
            case Profile:
                titleResourceId = R.string.registration_intro_subtitle_from_profile;
                break;
            case Phone:
            case SendMessage:
            case ReportAd:
                titleResourceId = R.string.registration_intro_subtitle_from_ad_detail;
                break;
            default:
                titleResourceId = R.string.registration_intro_subtitle_from_create_ad;
                break;
        }
        return titleResourceId;
    }
}
