/*
 * Loads one shop by id on the io scheduler and delivers it, or the error, to a ShopContract.View
 * on the main thread. setView must be called before start, and resetView disposes pending loads
 * and replaces the view with NULL_VIEW.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopPresenter {

  private final GetShopUseCase getShopUseCase;
  private ShopContract.View view;

  private static final ShopContract.View NULL_VIEW = NullView.createFor(ShopContract.View.class);

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Inject public ShopPresenter(GetShopUseCase getShopUseCase) {
    this.getShopUseCase = getShopUseCase;
  }

  public void start(String shopId) {
    view.showLoading();
    compositeDisposable.add(getShopUseCase.execute(shopId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::showShop, throwable -> onError(throwable)));
  }

  private void onError(Throwable throwable) {
    // The error path reads the view field when the error arrives, unlike the success path.
    Timber.e(throwable);
    view.showError(throwable);
  }

  public void setView(ShopContract.View view) {
    this.view = view;
  }

  public void resetView() {
    compositeDisposable.clear();
    view = NULL_VIEW;
  }
}
