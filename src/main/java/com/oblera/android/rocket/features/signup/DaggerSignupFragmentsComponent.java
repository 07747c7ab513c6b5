/*
 * Builds and holds the object graph for the signup screens: SignupActivity and five fragments
 * (identity, verify code, user info, disclaimer, onboarding). Builder collects four dependencies,
 * and build() hands them to initialize, which wires providers in dependency order. RocketComponent
 * values reach the graph through small delegating factories, and module values and presenters come
 * from per-type factories. Each screen's members injector is built last from those providers.
 * Activity, the filtered messages receiver, PhoneOTPAgent and SignupFlow are cached once per
 * component, so every screen injected by one component shares them, while other values are
 * produced fresh on each request.
 */
package com.oblera.android.rocket.features.signup;

import android.app.Activity;
import android.content.SharedPreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPModule;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPModule_ProvidesFilteredMessagesReceiverFactory;
import com.oblera.android.rocket.features.signup.otp.PhoneOTPModule_ProvidesPhoneOTPAgentFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.regex.Pattern;

import javax.inject.Provider;

/**
 * Cached providers live as long as this instance, so objects they hold, such as the Activity from
 * SignupActivityModule, stay reachable while the component is referenced.
 */
public final class DaggerSignupFragmentsComponent implements SignupFragmentsComponent {
  private MembersInjector<SignupActivity> signupActivityMembersInjector;

  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<SignupTracker> signupTrackerProvider;

  private Provider<MessagingLibrary> getMessagingLibraryProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Pattern> provideEmailPatternProvider;

  private Provider<Pattern> provideMobilePatternProvider;

  private Provider<RocketAPIEndpoints> rocketAPIEndpointsProvider;

  private Provider<SignupAgent> signupAgentProvider;

  private Provider<Activity> activityProvider;

  /**
   * Declared without a type argument; its value is only consumed by the PhoneOTPAgent factory in
   * initialize, so nothing here reads it directly.
   */
  private Provider providesFilteredMessagesReceiverProvider;

  private Provider<PhoneOTPAgent> providesPhoneOTPAgentProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<SignupIdentityPresenter> signupIdentityPresenterProvider;

  private Provider<SignupContract.PresenterIdentity> providesIdentityPresenterProvider;

  private Provider<SignupFlow> signupFlowProvider;

  private MembersInjector<SignupIdentityFragment> signupIdentityFragmentMembersInjector;

  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<NotificationsManager> notificationManagerProvider;

  private Provider<Scheduler> providesResendCodeSchedulerProvider;

  private Provider<SignupVerifyCodePresenter> signupVerifyCodePresenterProvider;

  private Provider<SignupContract.PresenterVerifyCode> providesVerifyCodePresenterProvider;

  private MembersInjector<SignupVerifyCodeFragment> signupVerifyCodeFragmentMembersInjector;

  private Provider<SignupUserInfoPresenter> signupUserInfoPresenterProvider;

  private Provider<SignupContract.PresenterUserInfo> providesUserInfoPresenterProvider;

  private MembersInjector<SignupUserInfoFragment> signupUserInfoFragmentMembersInjector;

  private Provider<SignupDisclaimerPresenter> signupDisclaimerPresenterProvider;

  private Provider<SignupContract.PresenterDisclaimer> providesDisclaimerPresenterProvider;

  private MembersInjector<SignupDisclaimerFragment> signupDisclaimerFragmentMembersInjector;

  private Provider<SignupOnboardingPresenter> signupOnboardingPresenterProvider;

  private Provider<SignupContract.PresenterOnboarding> providesOnboardingPresenterProvider;

  private MembersInjector<SignupOnboardingFragment> signupOnboardingFragmentMembersInjector;

  /**
   * Private so instances only come from Builder.build(), which has already checked that the
   * required dependencies are present.
   */
  private DaggerSignupFragmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Delegates to RocketComponent on every get(); nothing is cached here, so the parent component
    // decides whether the same AnalyticUtils comes back each time.
    this.getAnalyticUtilsProvider =
        new Factory<AnalyticUtils>() {
          // Copied from the builder when initialize runs, so later changes to the Builder do not
          // reach this factory.
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public AnalyticUtils get() {
            // Throws NullPointerException with this message if RocketComponent returns null; the
            // check runs on each get(), so a null surfaces during injection rather than at
            // build().
            return Preconditions.checkNotNull(
                rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unscoped: each request builds a new SignupTracker around the AnalyticUtils provider.
    this.signupTrackerProvider = SignupTracker_Factory.create(getAnalyticUtilsProvider);

    this.getMessagingLibraryProvider =
        new Factory<MessagingLibrary>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public MessagingLibrary get() {
            return Preconditions.checkNotNull(
                rocketComponent.getMessagingLibrary(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built as soon as its three providers exist; SignupActivity needs nothing from the
    // fragment-level modules.
    this.signupActivityMembersInjector =
        SignupActivity_MembersInjector.create(
            getAnalyticUtilsProvider, signupTrackerProvider, getMessagingLibraryProvider);

    // Same delegating pattern as above; each of these factories can fail only when get() is
    // called, not when the component is built.
    this.houstonAgentProvider =
        new Factory<HoustonValues>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public HoustonValues get() {
            return Preconditions.checkNotNull(
                rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                rocketComponent.provideSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Email and mobile patterns come from SignupFragmentsModule and feed SignupAgent together with
    // the API endpoints.
    this.provideEmailPatternProvider =
        SignupFragmentsModule_ProvideEmailPatternFactory.create(builder.signupFragmentsModule);

    this.provideMobilePatternProvider =
        SignupFragmentsModule_ProvideMobilePatternFactory.create(builder.signupFragmentsModule);

    this.rocketAPIEndpointsProvider =
        new Factory<RocketAPIEndpoints>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public RocketAPIEndpoints get() {
            return Preconditions.checkNotNull(
                rocketComponent.rocketAPIEndpoints(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // SignupAgent is unscoped, so each presenter that asks for it receives its own instance.
    this.signupAgentProvider =
        SignupAgent_Factory.create(
            provideEmailPatternProvider, provideMobilePatternProvider, rocketAPIEndpointsProvider);

    // DoubleCheck caches the first result, so every consumer in this component sees the same
    // Activity; the OTP receiver and agent below depend on that single instance.
    this.activityProvider =
        DoubleCheck.provider(SignupActivityModule_ActivityFactory.create(builder.signupActivityModule));

    // Scoped like activityProvider and created lazily, on the first get() of this provider or of
    // the OTP agent that needs it.
    this.providesFilteredMessagesReceiverProvider =
        DoubleCheck.provider(
            PhoneOTPModule_ProvidesFilteredMessagesReceiverFactory.create(
                builder.phoneOTPModule, activityProvider));

    // One cached PhoneOTPAgent: SignupIdentityPresenter, SignupVerifyCodePresenter and
    // SignupVerifyCodeFragment all receive this instance, so they act on the same agent object.
    this.providesPhoneOTPAgentProvider =
        DoubleCheck.provider(
            PhoneOTPModule_ProvidesPhoneOTPAgentFactory.create(
                builder.phoneOTPModule, activityProvider, providesFilteredMessagesReceiverProvider));

    this.authenticationAgentProvider =
        new Factory<AuthenticationAgent>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public AuthenticationAgent get() {
            return Preconditions.checkNotNull(
                rocketComponent.authenticationAgent(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Concrete presenter assembled from six providers; the next provider exposes it as the
    // contract type the fragment receives.
    this.signupIdentityPresenterProvider =
        SignupIdentityPresenter_Factory.create(
            signupAgentProvider,
            providesPhoneOTPAgentProvider,
            houstonAgentProvider,
            authenticationAgentProvider,
            signupTrackerProvider,
            provideSharedPreferencesProvider);

    // Every screen follows this two-step pattern: the concrete presenter provider goes through a
    // SignupFragmentsModule method typed to the SignupContract interface, and the fragment
    // injector only sees that interface.
    this.providesIdentityPresenterProvider =
        SignupFragmentsModule_ProvidesIdentityPresenterFactory.create(
            builder.signupFragmentsModule, signupIdentityPresenterProvider);

    // Single SignupFlow per component, shared by all five fragment injectors so every screen works
    // on one flow object.
    this.signupFlowProvider =
        DoubleCheck.provider(SignupActivityModule_SignupFlowFactory.create(builder.signupActivityModule));

    // Fragment injectors come after the presenter, flow and analytics providers because they need
    // those fields already assigned.
    this.signupIdentityFragmentMembersInjector =
        SignupIdentityFragment_MembersInjector.create(
            houstonAgentProvider,
            providesIdentityPresenterProvider,
            signupFlowProvider,
            getAnalyticUtilsProvider);

    this.getProfileAgentProvider =
        new Factory<ProfileAgent>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public ProfileAgent get() {
            return Preconditions.checkNotNull(
                rocketComponent.getProfileAgent(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.notificationManagerProvider =
        new Factory<NotificationsManager>() {
          private final RocketComponent rocketComponent = builder.rocketComponent;

          @Override
          public NotificationsManager get() {
            return Preconditions.checkNotNull(
                rocketComponent.notificationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Scheduler taken from SignupFragmentsModule; only the verify-code presenter uses it.
    this.providesResendCodeSchedulerProvider =
        SignupFragmentsModule_ProvidesResendCodeSchedulerFactory.create(builder.signupFragmentsModule);

    // Largest presenter graph: signup, profile, authentication and notification agents plus the
    // tracker, the shared OTP agent and the scheduler.
    this.signupVerifyCodePresenterProvider =
        SignupVerifyCodePresenter_Factory.create(
            signupAgentProvider,
            getProfileAgentProvider,
            authenticationAgentProvider,
            notificationManagerProvider,
            signupTrackerProvider,
            providesPhoneOTPAgentProvider,
            providesResendCodeSchedulerProvider);

    this.providesVerifyCodePresenterProvider =
        SignupFragmentsModule_ProvidesVerifyCodePresenterFactory.create(
            builder.signupFragmentsModule, signupVerifyCodePresenterProvider);

    this.signupVerifyCodeFragmentMembersInjector =
        SignupVerifyCodeFragment_MembersInjector.create(
            providesVerifyCodePresenterProvider,
            providesPhoneOTPAgentProvider,
            signupFlowProvider,
            getAnalyticUtilsProvider);

    this.signupUserInfoPresenterProvider =
        SignupUserInfoPresenter_Factory.create(
            signupAgentProvider, getProfileAgentProvider, signupTrackerProvider);

    this.providesUserInfoPresenterProvider =
        SignupFragmentsModule_ProvidesUserInfoPresenterFactory.create(
            builder.signupFragmentsModule, signupUserInfoPresenterProvider);

    this.signupUserInfoFragmentMembersInjector =
        SignupUserInfoFragment_MembersInjector.create(
            providesUserInfoPresenterProvider, signupFlowProvider);

    // Disclaimer and onboarding presenters need only the Houston values and the tracker.
    this.signupDisclaimerPresenterProvider =
        SignupDisclaimerPresenter_Factory.create(houstonAgentProvider, signupTrackerProvider);

    this.providesDisclaimerPresenterProvider =
        SignupFragmentsModule_ProvidesDisclaimerPresenterFactory.create(
            builder.signupFragmentsModule, signupDisclaimerPresenterProvider);

    this.signupDisclaimerFragmentMembersInjector =
        SignupDisclaimerFragment_MembersInjector.create(
            providesDisclaimerPresenterProvider, signupFlowProvider);

    this.signupOnboardingPresenterProvider =
        SignupOnboardingPresenter_Factory.create(houstonAgentProvider, signupTrackerProvider);

    this.providesOnboardingPresenterProvider =
        SignupFragmentsModule_ProvidesOnboardingPresenterFactory.create(
            builder.signupFragmentsModule, signupOnboardingPresenterProvider);

    // Argument order differs from the other injectors (flow first) and must match the create
    // signature of SignupOnboardingFragment_MembersInjector.
    this.signupOnboardingFragmentMembersInjector =
        SignupOnboardingFragment_MembersInjector.create(
            signupFlowProvider, providesOnboardingPresenterProvider, getAnalyticUtilsProvider);
  }

  /**
   * Fills SignupActivity's injected members from the analytics, tracker and messaging providers.
   */
  @Override
  public void inject(SignupActivity signupActivity) {
    signupActivityMembersInjector.injectMembers(signupActivity);
  }

  /**
   * Each call draws a new presenter from the unscoped chain but the same cached SignupFlow and
   * PhoneOTPAgent. A fragment injected twice by this component therefore gets two presenters
   * sharing one flow.
   */
  @Override
  public void inject(SignupIdentityFragment signupIdentityFragment) {
    signupIdentityFragmentMembersInjector.injectMembers(signupIdentityFragment);
  }

  @Override
  public void inject(SignupVerifyCodeFragment signupVerifyCodeFragment) {
    signupVerifyCodeFragmentMembersInjector.injectMembers(signupVerifyCodeFragment);
  }

  @Override
  public void inject(SignupUserInfoFragment signupUserInfoFragment) {
    signupUserInfoFragmentMembersInjector.injectMembers(signupUserInfoFragment);
  }

  @Override
  public void inject(SignupDisclaimerFragment signupDisclaimerFragment) {
    signupDisclaimerFragmentMembersInjector.injectMembers(signupDisclaimerFragment);
  }

  @Override
  public void inject(SignupOnboardingFragment signupOnboardingFragment) {
    signupOnboardingFragmentMembersInjector.injectMembers(signupOnboardingFragment);
  }

  /**
   * Collects the four dependencies; setters reject null immediately with NullPointerException, and
   * calling one twice keeps the last value.
   */
  public static final class Builder {
    private SignupActivityModule signupActivityModule;

    private SignupFragmentsModule signupFragmentsModule;

    private PhoneOTPModule phoneOTPModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * SignupFragmentsModule and PhoneOTPModule fall back to default instances stored in the
     * builder, so repeated build() calls reuse them; SignupActivityModule and RocketComponent have
     * no default and must be set.
     */
    public SignupFragmentsComponent build() {
      if (signupFragmentsModule == null) {
        this.signupFragmentsModule = new SignupFragmentsModule();
      }
      if (signupActivityModule == null) {
        // Message carries the canonical class name to show which setter was not called.
        throw new IllegalStateException(SignupActivityModule.class.getCanonicalName() + " must be set");
      }
      if (phoneOTPModule == null) {
        this.phoneOTPModule = new PhoneOTPModule();
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a new component with its own DoubleCheck caches.
      return new DaggerSignupFragmentsComponent(this);
    }

    public Builder signupActivityModule(SignupActivityModule signupActivityModule) {
      this.signupActivityModule = Preconditions.checkNotNull(signupActivityModule);
      return this;
    }

    public Builder signupFragmentsModule(SignupFragmentsModule signupFragmentsModule) {
      this.signupFragmentsModule = Preconditions.checkNotNull(signupFragmentsModule);
      return this;
    }

    public Builder phoneOTPModule(PhoneOTPModule phoneOTPModule) {
      this.phoneOTPModule = Preconditions.checkNotNull(phoneOTPModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }
}
