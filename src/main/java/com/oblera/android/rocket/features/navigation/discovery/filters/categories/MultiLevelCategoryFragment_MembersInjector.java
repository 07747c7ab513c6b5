/*
 * Sets the fragment's injected presenter field from a provider. injectMembers rejects a null
 * fragment with a NullPointerException and then assigns a value from the provider. The static
 * helper assigns the same field without that null check. Both assign the field directly, so it
 * must stay non-private and in this package.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiLevelCategoryFragment_MembersInjector implements MembersInjector<MultiLevelCategoryFragment> {
  private final Provider<MultiLevelCategoryPresenter> multiLevelCategoryPresenterProvider;

  public MultiLevelCategoryFragment_MembersInjector(Provider<MultiLevelCategoryPresenter> multiLevelCategoryPresenterProvider) {  
    this.multiLevelCategoryPresenterProvider = multiLevelCategoryPresenterProvider;
  }

  public static MembersInjector<MultiLevelCategoryFragment> create(Provider<MultiLevelCategoryPresenter> multiLevelCategoryPresenterProvider) {
    return new MultiLevelCategoryFragment_MembersInjector(multiLevelCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(MultiLevelCategoryFragment instance) {  
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Asks the provider again on each call, so whether fragments share one presenter depends on
    // the provider's scope.
    instance.multiLevelCategoryPresenter = multiLevelCategoryPresenterProvider.get();
  }

  public static void injectMultiLevelCategoryPresenter(MultiLevelCategoryFragment instance, Provider<MultiLevelCategoryPresenter> multiLevelCategoryPresenterProvider) {
    instance.multiLevelCategoryPresenter = multiLevelCategoryPresenterProvider.get();
  }
}
