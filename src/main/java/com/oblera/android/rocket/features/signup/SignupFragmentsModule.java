/*
 * Dagger module for signup fragments that binds each presenter interface to its concrete class and
 * supplies a scheduler and two regex patterns. Each presenter method returns its argument
 * unchanged, so Dagger builds the concrete presenter from its @Inject constructor.
 */
package com.oblera.android.rocket.features.signup;

import android.util.Patterns;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import javax.inject.Named;

@Module
class SignupFragmentsModule {

    /**
     * The interface binding exists so fragments depend on SignupContract types rather than
     * concrete presenters.
     */
    @Provides SignupContract.PresenterDisclaimer providesDisclaimerPresenter(SignupDisclaimerPresenter p) {
        return p;
    }

    /**
     * Unqualified, so this is the Scheduler for any injection point in this graph that asks for
     * one without a name.
     */
    @Provides Scheduler providesResendCodeScheduler() {
        return Schedulers.io();
    }

    @Provides @Named("mobilePattern") Pattern provideMobilePattern() {
        return Patterns.PHONE;
    }

    @Provides @Named("emailPattern") Pattern provideEmailPattern() {
        return Patterns.EMAIL_ADDRESS;
    }

    @Provides SignupContract.PresenterIdentity providesIdentityPresenter(SignupIdentityPresenter p) {
        return p;
    }

    @Provides SignupContract.PresenterOnboarding providesOnboardingPresenter(SignupOnboardingPresenter p) {
        return p;
    }

    @Provides SignupContract.PresenterUserInfo providesUserInfoPresenter(SignupUserInfoPresenter p) {
        return p;
    }

    @Provides SignupContract.PresenterVerifyCode providesVerifyCodePresenter(SignupVerifyCodePresenter p) {
        return p;
    }
}
