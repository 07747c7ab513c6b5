/*
 * Dagger factory for the module's provideSignupNavigator. On each get it resolves the
 * ActivityResultHelper and AuthenticationAgent Providers, passes them to the module and rejects a
 * null result. It keeps no instance itself, so any per-activity reuse depends on how the component
 * wraps it.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.utils.ActivityResultHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupNavigatorModule_ProvideSignupNavigatorFactory implements Factory<SignupNavigator> {
  private final SignupNavigatorModule module;

  private final Provider<ActivityResultHelper> activityResultHelperProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public SignupNavigatorModule_ProvideSignupNavigatorFactory(
      SignupNavigatorModule module,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {  
    this.module = module;
    this.activityResultHelperProvider = activityResultHelperProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  @Override
  public SignupNavigator get() {  
    // Arguments are resolved in parameter order, helper before agent, on every call.
    return Preconditions.checkNotNull(
        module.provideSignupNavigator(activityResultHelperProvider.get(), authenticationAgentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupNavigator> create(
      SignupNavigatorModule module,
      Provider<ActivityResultHelper> activityResultHelperProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider) {  
    return new SignupNavigatorModule_ProvideSignupNavigatorFactory(module, activityResultHelperProvider, authenticationAgentProvider);
  }
}
