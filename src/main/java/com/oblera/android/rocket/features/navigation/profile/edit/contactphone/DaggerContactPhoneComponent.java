/*
 * Implements ContactPhoneComponent by pairing a members injector with the presenter factory, so
 * each inject call sets a newly built presenter on the activity. The Builder requires a
 * RocketComponent before build succeeds.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import com.oblera.android.rocket.RocketComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerContactPhoneComponent implements ContactPhoneComponent {
  private MembersInjector<ContactPhoneActivity> contactPhoneActivityMembersInjector;

  private DaggerContactPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Built once per component; because the factory creates a presenter on every get, injecting
    // twice yields two separate presenters.
    this.contactPhoneActivityMembersInjector =
        ContactPhoneActivity_MembersInjector.create(ContactPhonePresenter_Factory.create());
  }

  @Override
  public void inject(ContactPhoneActivity activity) {
    contactPhoneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RocketComponent rocketComponent;

    private Builder() {}

    public ContactPhoneComponent build() {
      // build throws IllegalStateException unless rocketComponent was set, and the setter itself
      // rejects null.
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactPhoneComponent(this);
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }
}
