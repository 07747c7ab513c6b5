/*
 * Dagger component scoped @PerActivity that takes dependencies from RocketComponent and from three
 * modules. Its inject methods fill the @Inject fields of five signup fragment types, and it also
 * inherits SignupActivityComponent's members.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity @Component(
    dependencies = RocketComponent.class,
    modules = {SignupActivityModule.class, SignupFragmentsModule.class, PhoneOTPModule.class}
) public interface SignupFragmentsComponent extends SignupActivityComponent {

    // Called from the disclaimer fragment's onViewCreated through getComponent().
    void inject(SignupDisclaimerFragment disclaimerFragment);

    void inject(SignupIdentityFragment identityFragment);

    void inject(SignupOnboardingFragment signupOnboardingFragment);

    void inject(SignupUserInfoFragment userInfoFragment);

    void inject(SignupVerifyCodeFragment signupVerifyCodeFragment);
}
