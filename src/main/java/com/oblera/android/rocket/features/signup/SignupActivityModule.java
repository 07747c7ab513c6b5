/*
 * Dagger module holding one SignupActivity and handing it out both as a plain Activity and as the
 * SignupFlow that signup screens navigate through, scoped per activity.
 */
package com.oblera.android.rocket.features.signup;

import android.app.Activity;

import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SignupActivityModule {

  private final SignupActivity activity;

  public SignupActivityModule(SignupActivity signupActivity) {
    this.activity = signupActivity;
  }

  @Provides @PerActivity Activity activity() {
    return this.activity;
  }

  @PerActivity
  @Provides
  SignupFlow signupFlow() {
    return this.activity;
  }
}
