/*
 * Sets the activity's presenter field to whatever presenterProvider.get() returns at injection
 * time.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ContactPhoneActivity_MembersInjector
    implements MembersInjector<ContactPhoneActivity> {
  /**
   * Source of presenters; get() is called once per injection.
   */
  private final Provider<ContactPhonePresenter> presenterProvider;

  public ContactPhoneActivity_MembersInjector(Provider<ContactPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactPhoneActivity> create(
      Provider<ContactPhonePresenter> presenterProvider) {
    return new ContactPhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactPhoneActivity instance) {
    // Rejects a null activity with a NullPointerException before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets the same field without the null check.
   */
  public static void injectPresenter(
      ContactPhoneActivity instance, Provider<ContactPhonePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
