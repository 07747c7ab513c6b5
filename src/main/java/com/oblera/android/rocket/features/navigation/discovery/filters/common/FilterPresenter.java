/*
 * Loads a list from a use case off the main thread and delivers it to a weakly held view.
 * loadItems subscribes on the io scheduler, observes on the Android main thread, and logs errors
 * only. The subscription is kept in a composite, so resetView can cancel pending loads before it
 * drops the view.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public abstract class FilterPresenter<U extends FilterUseCase<T>, V extends FilterPresenter.View<T>, T> {

  protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final U useCase;
  /**
   * Weak, so a pending load does not keep the view alive; it is null before setView and after
   * resetView.
   */
  private WeakReference<V> view;

  public FilterPresenter(U useCase) {
    this.useCase = useCase;
  }

  public void loadItems() {
    Disposable subscribe = useCase.getItems()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(items -> getUi().showList(items),
            throwable -> Timber.e(throwable, "Error getting items."));
    compositeDisposable.add(subscribe);
  }

  public V getUi() {
    return view == null ? null : view.get();
  }

  public void setView(V v) {
    view = new WeakReference<>(v);
  }

  public void resetView() {
    this.compositeDisposable.clear();
    view.clear();
    view = null;
  }

  public interface View<T> {
    void showList(List<T> items);
  }
}
