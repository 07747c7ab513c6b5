/*
 * Fills an EditProfileFragment's presenter, genderMapper, dateMapper and analyticUtils fields from
 * four Dagger providers. It can fill all four at once through injectMembers, or one field at a
 * time through the static inject methods. The fields are assigned directly, so they must stay
 * non-private and this class must stay in the fragment's package.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  /**
   * The providers are only held here. get() is called when a fragment is injected, not at
   * construction.
   */
  private final Provider<EditProfilePresenter> presenterProvider;

  private final Provider<GenderMapper> genderMapperProvider;

  private final Provider<DateMapper> dateMapperProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public EditProfileFragment_MembersInjector(
      Provider<EditProfilePresenter> presenterProvider,
      Provider<GenderMapper> genderMapperProvider,
      Provider<DateMapper> dateMapperProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.genderMapperProvider = genderMapperProvider;
    this.dateMapperProvider = dateMapperProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<EditProfilePresenter> presenterProvider,
      Provider<GenderMapper> genderMapperProvider,
      Provider<DateMapper> dateMapperProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new EditProfileFragment_MembersInjector(
        presenterProvider, genderMapperProvider, dateMapperProvider, analyticUtilsProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // A null target is rejected up front, before any of the four assignments runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.genderMapper = genderMapperProvider.get();
    instance.dateMapper = dateMapperProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check on instance and set just one field
   * each.
   */
  public static void injectPresenter(
      EditProfileFragment instance, Provider<EditProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectGenderMapper(
      EditProfileFragment instance, Provider<GenderMapper> genderMapperProvider) {
    instance.genderMapper = genderMapperProvider.get();
  }

  public static void injectDateMapper(
      EditProfileFragment instance, Provider<DateMapper> dateMapperProvider) {
    instance.dateMapper = dateMapperProvider.get();
  }

  public static void injectAnalyticUtils(
      EditProfileFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
