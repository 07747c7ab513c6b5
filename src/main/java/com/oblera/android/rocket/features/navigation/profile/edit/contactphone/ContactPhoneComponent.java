/*
 * Declares the per-activity graph that depends on RocketComponent and injects
 * ContactPhoneActivity's fields.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class)
interface ContactPhoneComponent {
  void inject(ContactPhoneActivity activity);
}
