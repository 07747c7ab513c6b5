/*
 * Supplies RegionExpandableListAdapter with its FontUtils field, taking a value from the Dagger
 * Provider on each injection.
 */
package com.oblera.android.rocket.chat.ui;

import com.oblera.android.rocket.utils.FontUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionExpandableListAdapter_MembersInjector implements MembersInjector<RegionExpandableListAdapter> {
  private final Provider<FontUtils> mFontUtilsProvider;

  public RegionExpandableListAdapter_MembersInjector(Provider<FontUtils> mFontUtilsProvider) {
    this.mFontUtilsProvider = mFontUtilsProvider;
  }

  public static MembersInjector<RegionExpandableListAdapter> create(Provider<FontUtils> mFontUtilsProvider) {
    return new RegionExpandableListAdapter_MembersInjector(mFontUtilsProvider);
  }

  @Override
  public void injectMembers(RegionExpandableListAdapter instance) {
    // Rejects a null instance with NullPointerException before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFontUtils = mFontUtilsProvider.get();
  }

  /**
   * Static form that sets the single field directly; unlike injectMembers, it does not check the
   * instance for null.
   */
  public static void injectMFontUtils(RegionExpandableListAdapter instance, Provider<FontUtils> mFontUtilsProvider) {
    instance.mFontUtils = mFontUtilsProvider.get();
  }
}
