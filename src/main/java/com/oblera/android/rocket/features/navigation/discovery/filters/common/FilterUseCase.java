/*
 * Supplies filter items as an RxJava Single, which FilterPresenter subscribes to in loadItems.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

import io.reactivex.Single;

import java.util.List;

public abstract class FilterUseCase<T> {

  public Single<List<T>> getItems() {
    return null;
  }
}
