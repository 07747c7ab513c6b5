/*
 * Fills SignupActivity's injected fields from three providers. AnalyticUtils is inherited from
 * BaseActivity and set through that class's injector. SignupTracker and MessagingLibrary are
 * assigned directly to the package-visible fields. An instance injects all three at once, while
 * the static methods set one field each.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.custom.BaseActivity_MembersInjector;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector 
    implements MembersInjector<SignupActivity> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<SignupTracker> signupTrackerProvider;

  private final Provider<MessagingLibrary> messagingLibraryProvider;

  public SignupActivity_MembersInjector(
      Provider<AnalyticUtils> analyticUtilsProvider, 
      Provider<SignupTracker> signupTrackerProvider, 
      Provider<MessagingLibrary> messagingLibraryProvider) {  
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.signupTrackerProvider = signupTrackerProvider;
    this.messagingLibraryProvider = messagingLibraryProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<AnalyticUtils> analyticUtilsProvider, 
      Provider<SignupTracker> signupTrackerProvider, 
      Provider<MessagingLibrary> messagingLibraryProvider) {  
    return new SignupActivity_MembersInjector(
        analyticUtilsProvider, signupTrackerProvider, messagingLibraryProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {  
    // Fails before any provider is called, so a null target fetches no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass's own fields.
    BaseActivity_MembersInjector.injectAnalyticUtils(instance, analyticUtilsProvider);
    // Calls get() on every injection, so whether the same instance comes back depends on the
    // provider's scope.
    instance.signupTracker = signupTrackerProvider.get();
    instance.messagingLibrary = messagingLibraryProvider.get();
  }

  /**
   * Sets just this one field, leaving the others untouched.
   */
  public static void injectSignupTracker(
      SignupActivity instance, Provider<SignupTracker> signupTrackerProvider) {  
    instance.signupTracker = signupTrackerProvider.get();
  }

  public static void injectMessagingLibrary(
      SignupActivity instance, Provider<MessagingLibrary> messagingLibraryProvider) {  
    instance.messagingLibrary = messagingLibraryProvider.get();
  }
}
