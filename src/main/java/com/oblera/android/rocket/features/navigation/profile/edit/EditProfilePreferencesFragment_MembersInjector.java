/*
 * Sets an EditProfilePreferencesFragment's dateMapper field from a Dagger provider. The field is
 * assigned directly, so it must stay non-private and this class must stay in the fragment's
 * package.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePreferencesFragment_MembersInjector
    implements MembersInjector<EditProfilePreferencesFragment> {
  private final Provider<DateMapper> dateMapperProvider;

  public EditProfilePreferencesFragment_MembersInjector(
      Provider<DateMapper> dateMapperProvider) {
    this.dateMapperProvider = dateMapperProvider;
  }

  public static MembersInjector<EditProfilePreferencesFragment> create(
      Provider<DateMapper> dateMapperProvider) {
    return new EditProfilePreferencesFragment_MembersInjector(dateMapperProvider);
  }

  @Override
  public void injectMembers(EditProfilePreferencesFragment instance) {
    // A null target fails at once with a NullPointerException, while the static injectDateMapper
    // skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateMapper = dateMapperProvider.get();
  }

  public static void injectDateMapper(
      EditProfilePreferencesFragment instance, Provider<DateMapper> dateMapperProvider) {
    instance.dateMapper = dateMapperProvider.get();
  }
}
