/*
 * Supplies ContactPhonePresenter through its no-argument constructor. create returns one shared
 * factory, while get and newContactPhonePresenter each build a fresh presenter.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import dagger.internal.Factory;

public final class ContactPhonePresenter_Factory implements Factory<ContactPhonePresenter> {
  private static final ContactPhonePresenter_Factory INSTANCE = new ContactPhonePresenter_Factory();

  @Override
  public ContactPhonePresenter get() {
    return new ContactPhonePresenter();
  }

  public static Factory<ContactPhonePresenter> create() {
    return INSTANCE;
  }

  public static ContactPhonePresenter newContactPhonePresenter() {
    return new ContactPhonePresenter();
  }
}
