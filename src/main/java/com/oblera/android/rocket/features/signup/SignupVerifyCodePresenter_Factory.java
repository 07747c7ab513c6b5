/*
 * Builds SignupVerifyCodePresenter from seven providers, asking each provider once per get, so
 * every get returns a new presenter. create only wraps the providers, while
 * newSignupVerifyCodePresenter builds a presenter from values that are already resolved. The
 * Scheduler provider supplies the scheduler on which the presenter's resend countdown ticks. All
 * construction paths pass arguments in the presenter constructor's order, which puts
 * authenticationAgent third, after profileAgent.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SignupVerifyCodePresenter_Factory implements Factory<SignupVerifyCodePresenter> {
  private final Provider<SignupAgent> signupAgentProvider;
  private final Provider<ProfileAgent> profileAgentProvider;
  private final Provider<AuthenticationAgent> authenticationAgentProvider;
  private final Provider<NotificationsManager> notificationsManagerProvider;
  private final Provider<SignupTracker> signupTrackerProvider;
  private final Provider<PhoneOTPAgent> phoneOTPAgentProvider;
  private final Provider<Scheduler> resendCodeSchedulerProvider;

  public SignupVerifyCodePresenter_Factory(Provider<SignupAgent> signupAgentProvider, Provider<ProfileAgent> profileAgentProvider, Provider<AuthenticationAgent> authenticationAgentProvider, Provider<NotificationsManager> notificationsManagerProvider, Provider<SignupTracker> signupTrackerProvider, Provider<PhoneOTPAgent> phoneOTPAgentProvider, Provider<Scheduler> resendCodeSchedulerProvider) {
    // Each provider is stored without being called; no value is fetched until get.
    this.signupAgentProvider = signupAgentProvider;
    this.profileAgentProvider = profileAgentProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.signupTrackerProvider = signupTrackerProvider;
    this.phoneOTPAgentProvider = phoneOTPAgentProvider;
    this.resendCodeSchedulerProvider = resendCodeSchedulerProvider;
  }

  @Override
  public SignupVerifyCodePresenter get() {
    // Argument order must follow the constructor's parameters, not the presenter's field order;
    // the seven types all differ, so a swap would not compile.
    return new SignupVerifyCodePresenter(signupAgentProvider.get(), profileAgentProvider.get(), authenticationAgentProvider.get(), notificationsManagerProvider.get(), signupTrackerProvider.get(), phoneOTPAgentProvider.get(), resendCodeSchedulerProvider.get());
  }

  public static Factory<SignupVerifyCodePresenter> create(Provider<SignupAgent> signupAgentProvider, Provider<ProfileAgent> profileAgentProvider, Provider<AuthenticationAgent> authenticationAgentProvider, Provider<NotificationsManager> notificationsManagerProvider, Provider<SignupTracker> signupTrackerProvider, Provider<PhoneOTPAgent> phoneOTPAgentProvider, Provider<Scheduler> resendCodeSchedulerProvider) {
    // Same wiring as the constructor; it exists so callers can get a Factory without naming this
    // class's constructor.
    return new SignupVerifyCodePresenter_Factory(signupAgentProvider, profileAgentProvider, authenticationAgentProvider, notificationsManagerProvider, signupTrackerProvider, phoneOTPAgentProvider, resendCodeSchedulerProvider);
  }

  public static SignupVerifyCodePresenter newSignupVerifyCodePresenter(SignupAgent signupAgent, ProfileAgent profileAgent, AuthenticationAgent authenticationAgent, NotificationsManager notificationsManager, SignupTracker signupTracker, PhoneOTPAgent phoneOTPAgent, Scheduler resendCodeScheduler) {
    // Skips the providers: the caller resolves each dependency and gets one presenter built from
    // them.
    return new SignupVerifyCodePresenter(signupAgent, profileAgent, authenticationAgent, notificationsManager, signupTracker, phoneOTPAgent, resendCodeScheduler);
  }
}
