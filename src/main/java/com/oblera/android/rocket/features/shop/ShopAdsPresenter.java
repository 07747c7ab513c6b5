/*
 * Loads a user's ads page by page and pushes them to a ShopAdsView. loadAds starts over by
 * clearing the cursor, while loadMoreAds continues from the saved cursor, and only while the last
 * response reported another page. Both go through getAdsSingle, which fetches on the io scheduler
 * and attaches a Shop built from the injected ids to each ad. It then records endCursor and
 * hasNext on the main thread. setView must be called before either load, and resetView cancels
 * pending requests and swaps in NULL_VIEW.
 */
package com.oblera.android.rocket.features.shop;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ShopAdsPresenter {

  /**
   * Built once from the ShopAdsView interface by NullView and assigned by resetView in place of
   * the real view.
   */
  private static final ShopContract.ShopAdsView NULL_VIEW = NullView.createFor(ShopContract.ShopAdsView.class);

  private final GetAdsUseCase getAdsUseCase;
  /**
   * loadAds clears this to null before fetching, and each successful response that carries page
   * info overwrites it.
   */
  private String endCursor;
  /**
   * Starts false, so loadMoreAds does nothing until a response has reported a next page.
   */
  private boolean hasNext;
  private final String shopId;
  private final String userId;
  private ShopContract.ShopAdsView view;

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Inject
  public ShopAdsPresenter(
      GetAdsUseCase getAdsUseCase, @Named("shopId") String shopId, @Named("userId") String userId) {
    this.getAdsUseCase = getAdsUseCase;
    this.shopId = shopId;
    this.userId = userId;
  }

  public void loadMoreAds() {
    if (hasNext) {
      view.showLoadingMore();
      final Disposable disposable =
          getAdsSingle().subscribe(this::showMoreAds, this::onError);

      // Kept so that resetView can dispose the request if the view goes away before it finishes.
      compositeDisposable.add(disposable);
    }
  }

  public void loadAds() {
    view.showLoading();
    // Reset first, so the request built by getAdsSingle asks for the first page instead of
    // continuing after a previous one.
    endCursor = null;
    final Disposable disposable = getAdsSingle().subscribe(this::showAds, this::onError);

    compositeDisposable.add(disposable);
  }

  private void showMoreAds(final Listings listings) {
    view.showMoreAds(listings.getItems());
  }

  private void showAds(final Listings listings) {
    view.showAds(listings.getItems());
  }

  private void onError(Throwable throwable) {
    // On failure doOnSuccess did not run, so endCursor and hasNext keep the values of the last
    // good response.
    Timber.e(throwable);
    view.showError(throwable);
  }

  public void setView(ShopContract.ShopAdsView view) {
    this.view = view;
  }

  public void resetView() {
    // clear() disposes pending requests but leaves the container usable, so a later setView and
    // load work again.
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  @NonNull
  private Listings getAdsWithShopInfo(final Listings listings) {
    // Null or empty lists are returned untouched. Otherwise every ad gets the same Shop instance,
    // which carries only shopId and userId, with empty strings, an empty list and nulls for the
    // rest.
    if (!ListUtils.isListNullOrEmpty(listings.getItems())) {
      final Shop shop = new Shop(shopId, userId, "", "", "", "", Collections.emptyList(), null, null, null, null,
          null, null, null, null, null, null);

      for (AdvertDetail advertDetail : listings.getItems()) {
        advertDetail.setShop(shop);
      }
    }

    return listings;
  }

  /**
   * Builds the {@link Single} that loads the next page of the user's ads.
   *
   * Updates the state of {@link ShopAdsPresenter#hasNext} and {@link ShopAdsPresenter#endCursor} after receiving the
   * response.
   *
   * @return The Single containing {@link Listings}.
   */
  private Single<Listings> getAdsSingle() {

    // Asks for one page of Constants.AD_SEARCH_RESULTS_PAGE_LENGTH ads by userId, sorted
    // CREATED_DESC, after endCursor.
    final GetAdsRequestParams.Builder builder = new GetAdsRequestParams.Builder()
        .setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH)
        .setAfterEndCursor(endCursor)
        .setUserId(userId)
        .setSortOrder("CREATED_DESC");

    // doOnSuccess sits after observeOn, so the paging fields are written on the main thread,
    // before showAds or showMoreAds receives the list.
    return getAdsUseCase.getAds(builder)
        .map(this::getAdsWithShopInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(listings -> {
          // A response without page info leaves endCursor and hasNext as they were.
          if (listings != null && listings.getPageInfo() != null) {
            endCursor = listings.getPageInfo().getEndCursor();
            hasNext = listings.getPageInfo().getHasNextPage();
          }
        });
  }
}
