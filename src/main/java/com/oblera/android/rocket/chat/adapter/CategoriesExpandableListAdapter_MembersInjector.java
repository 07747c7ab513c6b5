/*
 * Sets the fontUtils field of a CategoriesExpandableListAdapter from a Provider, asking the
 * provider for a FontUtils on each injection. injectMembers rejects a null adapter with a
 * NullPointerException, while the static injectFontUtils assigns the field directly without that
 * check.
 */
package com.oblera.android.rocket.chat.adapter;

import com.oblera.android.rocket.utils.FontUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesExpandableListAdapter_MembersInjector implements MembersInjector<CategoriesExpandableListAdapter> {
  private final Provider<FontUtils> fontUtilsProvider;

  public CategoriesExpandableListAdapter_MembersInjector(Provider<FontUtils> fontUtilsProvider) {
    this.fontUtilsProvider = fontUtilsProvider;
  }

  public static MembersInjector<CategoriesExpandableListAdapter> create(Provider<FontUtils> fontUtilsProvider) {
    return new CategoriesExpandableListAdapter_MembersInjector(fontUtilsProvider);
  }

  @Override
  public void injectMembers(CategoriesExpandableListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter's fontUtils field is package-private, so this class must stay in the adapter's
    // package to assign it.
    instance.fontUtils = fontUtilsProvider.get();
  }

  public static void injectFontUtils(CategoriesExpandableListAdapter instance, Provider<FontUtils> fontUtilsProvider) {
    instance.fontUtils = fontUtilsProvider.get();
  }
}
