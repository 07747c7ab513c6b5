/*
 * Drives the advert detail screen. It loads one advert into advertDetail, then pushes it to the
 * attached view along with the seller-dependent report button, ad banners and a carousel. loadAd
 * fetches on the io scheduler and delivers on the main thread, and showCurrentAd then renders.
 * showCarousel and the banner builders read advertDetail, so they expect a successful load to have
 * stored it. Subscriptions go into compositeDisposable, and close() cancels them and puts the view
 * back to NULL_VIEW.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.advertising.AppNexusBannerParams;
import com.oblera.android.rocket.features.data.MyAdsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.northstarui.components.carousel.AdListingItemInterface;
import com.oblera.android.rocket.rest.model.ads.AdAttribute;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.User;
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.utils.CategoryHelper;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * AdvertDetailsPresenter
 * Presenter for AdvertDetailsFragment
 */
public class AdvertDetailsPresenter implements AdvertDetailsContract.Presenter {
  private static final String APPNEXUS_BANNER_TYPE_CODE = "object";
  private static final String APPNEXUS_BANNER_TYPE_NAME_BOX = "box";
  private static final String APPNEXUS_BANNER_TYPE_NAME_TEXTLINK = "textlink";
  /**
   * The presenter starts with this view and returns to it after close(), so view method calls made
   * before setView or after close do not reach a detached fragment.
   */
  private static final AdvertDetailsContract.View NULL_VIEW = NullView.createFor(AdvertDetailsContract.View.class);


  private final CategoriesAgent categoriesAgent;
  private final GetAdDetailsUseCase getAdDetailsUseCase;
  private final GetAdsUseCase getAdsUseCase;
  private final AnalyticUtils analyticUtils;
  /**
   * Collects the subscriptions made by loadAd, deleteAdvert and loadShopAds so close() can cancel
   * them together.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  private final MyAdsAgent myAdsAgent;
  private final AuthenticationAgent authenticationAgent;
  private AdvertDetailsContract.View view = NULL_VIEW;
  private AdvertDetail advertDetail;
  private String regionLevelOneId, regionLevelTwoId;

  @Inject
  AdvertDetailsPresenter(CategoriesAgent categoriesAgent, MyAdsAgent myAdsAgent, GetAdDetailsUseCase getAdDetailsUseCase, GetAdsUseCase getAdsUseCase, AnalyticUtils analyticUtils, AuthenticationAgent authenticationAgent) {
    this.categoriesAgent = categoriesAgent;
    this.getAdDetailsUseCase = getAdDetailsUseCase;
    this.getAdsUseCase = getAdsUseCase;
    this.analyticUtils = analyticUtils;
    this.myAdsAgent = myAdsAgent;
    this.authenticationAgent = authenticationAgent;
  }

  @Override
  public void reportButtonClicked() {
    // Passes whatever id the authentication agent reports; no logged-in check happens here.
    view.showReportAd(authenticationAgent.getUserId());
  }

  /**
   * Every flag is global. The box banner needs advertisingEnabled plus its own flag. Each
   * text-link slot needs advertisingEnabled, the text-link flag and its slot flag, so turning off
   * the text-link flag suppresses all five slots.
   */
  private void initAdvertisingBanners() {
    if (Constants.advertisingEnabled) {
      if (Constants.advertisingAdViewDisplayBoxEnabled) {
        AppNexusBannerParams appNexusBannerParams = createBannerParams(APPNEXUS_BANNER_TYPE_NAME_BOX);

        view.loadAppNexusBanner(appNexusBannerParams);
      }

      if (Constants.advertisingAdViewTextLinkEnabled) {
        if (Constants.advertisingAdViewTextLinkOneEnabled) {
          loadTextLinkBanner("one");
        }

        if (Constants.advertisingAdViewTextLinkTwoEnabled) {
          loadTextLinkBanner("two");
        }

        if (Constants.advertisingAdViewTextLinkThreeEnabled) {
          loadTextLinkBanner("three");
        }

        if (Constants.advertisingAdViewTextLinkFourEnabled) {
          loadTextLinkBanner("four");
        }

        if (Constants.advertisingAdViewTextLinkFiveEnabled) {
          loadTextLinkBanner("five");
        }
      }
    }
  }

  private void loadTextLinkBanner(String textLinkPosition) {
    // For example "two" gives the type name "textlink-two". Params are rebuilt per slot, so the
    // category lookup runs once for each enabled banner.
    AppNexusBannerParams params = createBannerParams(APPNEXUS_BANNER_TYPE_NAME_TEXTLINK + "-" + textLinkPosition);

    view.loadTextLinkBanner(params);
  }

  /**
   * Builds targeting params from the loaded advert: master and sub category ids, region ids,
   * price, currency and one metadata entry per attribute. Dereferences advertDetail directly, so
   * it expects a loaded advert.
   */
  private AppNexusBannerParams createBannerParams(String typeName) {
    Category subCategory = extractSubCategoryFromAd(advertDetail);
    Category masterCategory = CategoryHelper.getMasterCategoryFromSubCategory(subCategory);
    String masterCategoryId = CategoryHelper.getIdFromCategory(masterCategory);
    String subCategoryId = CategoryHelper.getIdFromCategory(subCategory);
    String price = advertDetail.getPrice();
    String priceCurrency = advertDetail.getCurrency();
    // LinkedHashMap keeps attribute order. If two attributes share a key, the later display value
    // replaces the earlier one but keeps the first position. Null or empty metadata leaves the map
    // empty.
    Map<String, String> metaData = new LinkedHashMap<>();
    if (advertDetail.getMetadata() != null && !advertDetail.getMetadata().isEmpty()) {
      for (AdAttribute adAttr : advertDetail.getMetadata()) {
        metaData.put(adAttr.getKey(), adAttr.getDisplayValue());
      }
    }

    AppNexusBannerParams params =
        new AppNexusBannerParams.Builder(APPNEXUS_BANNER_TYPE_CODE,
            typeName,
            masterCategoryId)
            .subCategoryId(subCategoryId)
            .regionLevelOneId(regionLevelOneId)
            .regionLevelTwoId(regionLevelTwoId)
            .price(price)
            .currency(priceCurrency)
            .bannerSizes(Constants.advertisingAdViewBoxSizesPhone)
            .adMetadata(metaData)
            .build();
    return params;
  }

  void loadAd(String adId, int position, String category, String masterCategory, TrackingInfo searchTrackingInfo) {
    // Loading runs on the io thread and results arrive on the main thread. The subscription is
    // tracked so close() cancels it. The detail is stored before showCurrentAd reads it.
    // The failure reads the view field when it arrives, since the view is set after loading starts.
    Disposable disposable = getAdDetailsUseCase.execute(adId, position, category, masterCategory, searchTrackingInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(adDetail -> {
          setAdvertDetail(adDetail);
          showCurrentAd();
        }, throwable -> view.loadAdFailed(throwable));

    compositeDisposable.add(disposable);
  }

  void deleteAdvert(String uuid) {
    // doOnSuccess sits before subscribeOn and observeOn, so the analytics event is sent on the io
    // thread and only for a successful delete, before adDeleted reaches the view.
    Disposable disposable = myAdsAgent.deleteAdvert(uuid)
        .doOnSuccess(this::sendAdDeletedEvent)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(deletedId -> view.adDeleted(), throwable -> view.showDeleteAdError());

    compositeDisposable.add(disposable);
  }

  /**
   * Fetches one page of the seller's ads, newest first, and shows them as a shop carousel without
   * the advert currently on screen.
   */
  private void loadShopAds(String adId, String userId) {
    GetAdsRequestParams.Builder builder = new GetAdsRequestParams.Builder()
        .setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH)
        .setUserId(userId)
        .setSortOrder("CREATED_DESC");

    Disposable disposable = getAdsUseCase.getAds(builder)
        .flatMap(listings -> Single.just(listings.getItems()))
        .flatMapObservable(Observable::fromIterable)
        .filter(detail -> {
          // Drops the ad being viewed, matched by uuid, so it does not appear in its own shop
          // carousel.
          return !detail.getUuid().equals(adId);
        })
        .map((AdvertDetail detail) -> mapToCarouselShopAdDetail(detail))
        .toList()
        .filter(ads -> !ads.isEmpty())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::showShopCarouselAds, Timber::e);

    compositeDisposable.add(disposable);
  }

  private void sendAdDeletedEvent(String adId) {
    Map<String, Object> properties = new LinkedHashMap<>();
    properties.put("adId", adId);
    analyticUtils.sendEvent("Classified ad deleted", null, properties);
  }

  /**
   * Returns null when there is no advert or it has no category id; otherwise it looks the id up in
   * the locally held categories.
   */
  private Category extractSubCategoryFromAd(AdvertDetail ad) {
    Category subCategory = null;

    if (ad != null && ad.getCategoryId() != null) {
      subCategory = categoriesAgent.getCategoryByIdOffline(ad.getCategoryId());
    }

    return subCategory;
  }

  /**
   * Order matters. An advert with both a shop and a user loads the seller's other ads, even if
   * similar ads are present. Otherwise a non-empty similar-ads list is shown, and anything else
   * hides the carousel.
   */
  @Override
  public void showCarousel() {
    if (advertDetail.getShop() != null && advertDetail.getUser() != null) {
      loadShopAds(advertDetail.getUuid(), advertDetail.getUser().getUuid());
    } else if (advertDetail.getSimilarAds() != null && (!advertDetail.getSimilarAds().getItems().isEmpty())) {
      view.showSimilarCarouselAds(advertDetail.getSimilarAds().getItems());
    } else {
      view.hideSimilarCarouselAds();
    }
  }

  private void setAdvertDetail(@NonNull AdvertDetail advertDetail) {
    this.advertDetail = advertDetail;
  }

  /**
   * Sets the view
   */
  @Override
  public void setView(AdvertDetailsContract.View view) {
    this.view = view;
  }

  public void close() {
    // clear() cancels current subscriptions but leaves the composite usable, so the presenter can
    // load again after being closed.
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  /**
   * Shows the current ad(iff any ad is present)
   */
  @Override
  public void showCurrentAd() {
    // Nothing is rendered until loadAd has stored a detail. Each call here also requests the
    // banners again.
    if (advertDetail != null) {
      view.showAdvertDetail(advertDetail, amISeller());
      // Sellers viewing their own advert do not get the report button.
      view.showReportAdButton(!amISeller());

      initAdvertisingBanners();
    }
  }

  void onSimilarAdClicked(AdListingItemInterface adListingItem, int position) {
    analyticUtils.sendSimilarAdClickedEvent(adListingItem.getUuid(), position);
    AdvertDetail detail = mapSimilarAdToAdvertDetail(adListingItem);
    view.showSimilarAd(detail);
  }

  void onShopAdClicked(AdListingItemInterface adListingItem, int position) {
    // Shop clicks are reported through the same similar-ad analytics event as onSimilarAdClicked.
    analyticUtils.sendSimilarAdClickedEvent(adListingItem.getUuid(), position);
    AdvertDetail detail = mapSimilarAdToAdvertDetail(adListingItem);
    view.showShopAd(detail);
  }

  private static CarouselShopAdDetails mapToCarouselShopAdDetail(AdvertDetail advertDetail) {
    // Null currency, thumbnail, price, title and uuid become empty strings. The localized price is
    // passed through as it is.
    return new CarouselShopAdDetails(
        advertDetail.getCurrency() != null ? advertDetail.getCurrency() : "",
        advertDetail.getThumbnail() != null ? advertDetail.getThumbnail() : "",
        advertDetail.getLocalizedPrice(),
        advertDetail.getPrice() != null ? advertDetail.getPrice() : "",
        advertDetail.getTitle() != null ? advertDetail.getTitle() : "",
        advertDetail.getUuid() != null ? advertDetail.getUuid() : "");
  }

  @NonNull
  private AdvertDetail mapSimilarAdToAdvertDetail(AdListingItemInterface adListingItem) {
    // Only uuid, price, title and currency are copied. Every other field of the new detail keeps
    // its default.
    AdvertDetail detail = new AdvertDetail();
    detail.setUuid(adListingItem.getUuid());
    detail.setPrice(adListingItem.getPrice());
    detail.setTitle(adListingItem.getTitle());
    detail.setCurrency(adListingItem.getCurrency());
    return detail;
  }

  /**
   * Check if I am the seller of the ad
   *
   * @return true if the logged in user is the seller of the ad
   */
  private boolean amISeller() {
    User seller = advertDetail.getUser();
    // True only when the advert has a user, someone is logged in and the logged-in id equals that
    // user's uuid. A logged-out viewer is never the seller.
    return seller != null && authenticationAgent.isUserAuthenticated() && authenticationAgent.getUserId().equals(seller.getUuid());
  }

  void onDeleteAdPressed() {
    view.showDeleteAdDialog();
  }
}
