/*
 * Dagger factory that calls SignupNavigatorModule.provideActivityResultHelper on each get and
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.utils.ActivityResultHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupNavigatorModule_ProvideActivityResultHelperFactory implements Factory<ActivityResultHelper> {
  private final SignupNavigatorModule module;

  public SignupNavigatorModule_ProvideActivityResultHelperFactory(SignupNavigatorModule module) {  
    this.module = module;
  }

  @Override
  public ActivityResultHelper get() {  
    return Preconditions.checkNotNull(
        module.provideActivityResultHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityResultHelper> create(SignupNavigatorModule module) {  
    return new SignupNavigatorModule_ProvideActivityResultHelperFactory(module);
  }
}
