/*
 * Activity-scoped Dagger component that combines RocketComponent with SignupActivityModule to fill
 * SignupActivity's injected fields.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class,
    modules = SignupActivityModule.class)
interface SignupActivityComponent {

  void inject(SignupActivity signupActivity);
}
