/*
 * Displays a single advert. It reads the ad id, search query, discover index and tracking info
 * from its arguments, and shows any cached title and price at once. It then asks the injected
 * presenter to load the full ad, passing the main image width. The presenter answers through the
 * view contract methods (advert loaded, carousels, banners, report, delete and failure), which
 * fill the ButterKnife-bound views and forward some results to the host activity through
 * activityCallback. Injection happens in onCreate and binding in onCreateView; loading starts in
 * onActivityCreated, and onDestroyView unbinds, closes the presenter and clears it.
 */
package com.oblera.android.rocket.features.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.ReportLibraryModule;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.advertising.AppNexusBannerParams;
import com.oblera.android.rocket.features.advertising.AppNexusBannerView;
import com.oblera.android.rocket.features.advertising.TextLinkBannerView;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.ui.IndicatingViewPager;
import com.oblera.android.rocket.northstarui.components.carousel.AdListingItemInterface;
import com.oblera.android.rocket.northstarui.components.carousel.NorthstarAdListingCarousel;
import com.oblera.android.rocket.northstarui.components.list.NorthstarCollapsibleList;
import com.oblera.android.rocket.report.ReportLibrary;
import com.oblera.android.rocket.rest.model.ads.AdAttribute;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.rest.model.ads.LocationWithPolygon;
import com.oblera.android.rocket.rest.model.ads.SimilarAdListing;
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.ScreenUtils;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.TimeUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.crashtracking.CrashLibrary;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.parceler.Parcels;

import retrofit2.HttpException;

/**
 * This fragment shows the details of an advert.
 */
public class AdvertDetailsFragment extends BaseFragment implements AdvertDetailsContract.View {

  public static final String AD_ID = null;
  /**
   * Argument keys for a title and localized price the caller already has. When both are present on
   * first creation, they are shown before the full ad arrives.
   */
  public static final String CACHED_TITLE = "cachedTitle";
  public static final String CACHED_LOCALIZED_PRICE = "cachedLocalizedPrice";
  /**
   * Key under which the current ad id is recorded with CrashLibrary. It is set on load and on
   * retry, and reset to an empty string in onDestroyView.
   */
  private static final String AD_UUID = "ad_uuid";
  @BindView(R.id.images_pager) IndicatingViewPager viewPager;
  @BindView(R.id.region_preview_map) PreviewMapRegionView previewMap;
  @BindView(R.id.detail_product_title) TextView adTitleText;
  @BindView(R.id.detail_product_description) TextView adDescriptionText;
  @BindView(R.id.detail_product_price) TextView adPriceText;
  @BindView(R.id.detail_product_category) TextView adCategoryText;
  @BindView(R.id.detail_product_time) TextView adTimeText;
  @BindView(R.id.detail_location_layout) LinearLayout locationLayout;
  @BindView(R.id.detail_product_location) TextView adLocationText;
  @BindView(R.id.detail_fields) NorthstarCollapsibleList metadata;
  @BindView(R.id.northstar_carousel_list) NorthstarAdListingCarousel northstarCarouselList;
  @BindView(R.id.detail_product_description_title) TextView adDescriptionTitle;
  @BindView(R.id.appnexus_banner_view) AppNexusBannerView appNexusBannerView;
  @BindView(R.id.textlink_banner_view) TextLinkBannerView textLinkBannerView;
  @BindView(R.id.text_report_ad) Button reportAdButton;
  /**
   * Host activity, cast in onAttach. It receives the loaded advert and is told to show the
   * manage-ad button again when deletion is cancelled.
   */
  AdvertDetailsContract.ActivityView activityCallback;
  private Unbinder unbinder;
  private CustomPagerAdapter customPagerAdapter;
  /**
   * Clone of the last advert given to setAdvertDetail. It is read later for the shop carousel
   * title, the report analytics event and the report screen.
   */
  private AdvertDetail advertDetail;
  private String adId;
  private String openedFromIndex;
  private String searchQuery;
  private TrackingInfo trackingInfo;

  /**
   * Main image width and height computed in onCreateView. They size the pager and are passed to
   * each new pager adapter.
   */
  private Point detailImageSize;

  @Inject AdvertDetailsPresenter presenter;
  @Inject ActivityResultHelper activityResultHelper;
  @Inject SignupNavigator signupNavigator;
  @Inject ReportLibrary reportLibrary;
  @Inject AnalyticUtils analyticUtils;
  @Inject CategoriesAgent categoriesAgent;

  /**
   * Puts the uuid, query and index into the arguments bundle as strings. TrackingInfo is wrapped
   * with Parceler so onActivityCreated can unwrap it from the same bundle.
   */
  public static AdvertDetailsFragment newInstance(@NonNull String uuid, String query, String index,
      TrackingInfo trackingInfo) {
    AdvertDetailsFragment fragment = new AdvertDetailsFragment();
    Bundle args = new Bundle();
    args.putString(AD_ID, uuid);
    args.putString("discover_view_index", index);
    args.putString("search_query", query);
    args.putParcelable("tracking_info", Parcels.wrap(trackingInfo));
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds on the four-argument factory, then adds the cached title and price to the bundle it
   * already set.
   */
  public static AdvertDetailsFragment newInstance(@NonNull String uuid, String query, String index,
      TrackingInfo trackingInfo,
      @NonNull String cachedTitle, @NonNull String cachedLocalizedPrice) {
    AdvertDetailsFragment fragment = newInstance(uuid, query, index, trackingInfo);
    fragment.getArguments().putString(CACHED_TITLE, cachedTitle);
    fragment.getArguments().putString(CACHED_LOCALIZED_PRICE, cachedLocalizedPrice);
    return fragment;
  }

  /**
   * The report flow starts only through the signup navigator's authentication check for the
   * ReportAd entry point, which then tells the presenter the button was clicked.
   */
  @OnClick(R.id.text_report_ad)
  void onClickReportAd() {
    signupNavigator.validateAuthentication(SignupEntryPoint.ReportAd,
        () -> presenter.reportButtonClicked());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds the Dagger component from the application's component, plus a signup module bound to
    // this activity and fragment, and fills the @Inject fields. Those fields are null until this
    // runs.
    DaggerAdvertDetailsComponent.builder()
        .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
        .signupNavigatorModule(new SignupNavigatorModule(getActivity(), this))
        .reportLibraryModule(new ReportLibraryModule(1)).build()
        .inject(this);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // adId is only assigned when the argument is present. Otherwise it stays null, and the retry
    // action in loadAdFailed then does nothing.
    if (getArguments().getString(AD_ID) != null) {
      adId = getArguments().getString(AD_ID);
    }
    searchQuery = getArguments().getString("search_query");
    openedFromIndex = getArguments().getString("discover_view_index");
    trackingInfo = Parcels.unwrap(getArguments().getParcelable("tracking_info"));

    Point size = ScreenUtils.calculateMainImageDimensions(getActivity());

    // Cached values are shown only on first creation (no saved state), and only when both title
    // and price were supplied.
    if (savedInstanceState == null
        && getArguments().getString(CACHED_TITLE) != null
        && getArguments().getString(CACHED_LOCALIZED_PRICE) != null) {
      showCachedData(getArguments().getString(CACHED_TITLE),
          getArguments().getString(CACHED_LOCALIZED_PRICE));
    }

    CrashLibrary.setString(AD_UUID, adId);
    // The same argument set is used again by the retry action in loadAdFailed.
    presenter.loadAd(adId, size.x, searchQuery, openedFromIndex, trackingInfo);
  }

  private void showCachedData(@NonNull String title, @NonNull String localizedPrice) {
    adTitleText.setText(title);
    adPriceText.setText(localizedPrice);
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Enables options-menu callbacks, so the home button reaches onOptionsItemSelected.
    setHasOptionsMenu(true);
    View view = inflater.inflate(R.layout.fragment_advert_details, container, false);
    unbinder = ButterKnife.bind(this, view);

    // The pager gets fixed dimensions before any ad arrives. For example, a computed point of
    // 1080x810 makes it 1080 px wide and 810 px high.
    detailImageSize = ScreenUtils.calculateMainImageDimensions(getActivity());
    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
    layoutParams.width = detailImageSize.x;
    layoutParams.height = detailImageSize.y;
    viewPager.setLayoutParams(layoutParams);

    // The location row is hidden entirely when the location flag is off. The region map stays
    // governed by showRegionPolygon.
    if (!Constants.LOCATION_ENABLED) {
      locationLayout.setVisibility(View.GONE);
    }

    return view;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ActivityView. Otherwise the cast failure is rethrown with a
    // message naming the activity.
    try {
      activityCallback = (AdvertDetailsContract.ActivityView) getActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(
          getActivity().toString() + " must implement AdvertDetailsContract.ActivityView");
    }
  }

  @Override public void onStart() {
    super.onStart();
    presenter.setView(this);
  }

  /**
   * The banner is paused before the superclass call here and resumed after it in onResume. The
   * null checks cover times when the views are not bound, since ButterKnife clears bound fields on
   * unbind.
   */
  @Override public void onPause() {
    if (appNexusBannerView != null) {
      appNexusBannerView.pauseBannerView();
    }
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();

    KeyboardUtils.hideKeyboardOnWindowFocus(getActivity());

    if (appNexusBannerView != null) {
      appNexusBannerView.resumeBannerView();
    }
  }

  public void onDeleteAdPressed() {
    presenter.onDeleteAdPressed();
  }

  /**
   * Up navigation returns to the parent activity and also finishes this one.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        NavUtils.navigateUpFromSameTask(getActivity());
        getActivity().finish();
        return true;
    }
    return true;
  }

  /**
   * The banner view is made visible before its load starts. hideAdvertisingBanners reverses this
   * for both banners.
   */
  @Override public void loadAppNexusBanner(AppNexusBannerParams params) {
    appNexusBannerView.setVisibility(View.VISIBLE);
    appNexusBannerView.loadBanner(params);
  }

  @Override public void loadTextLinkBanner(AppNexusBannerParams params) {
    textLinkBannerView.setVisibility(View.VISIBLE);
    textLinkBannerView.loadBanner(params);
  }

  /**
   * Reads the count from the adapter, so it must run after customPagerAdapter is assigned.
   */
  private void updateIndicator() {
    int count = customPagerAdapter.getCount();
    viewPager.updateIndicator(count);
  }

  /**
   * Fills the views from a clone of the advert. Each text view is only overwritten when its source
   * field is non-null, so cached title and price survive missing fields. The price additionally
   * needs currency, price and localized price all set. Then a fresh pager adapter is attached, the
   * indicator recounted and the title error cleared.
   */
  public void setAdvertDetail(AdvertDetail detail) {
    this.advertDetail = (AdvertDetail) detail.clone();
    if (this.advertDetail != null) {
      if (this.advertDetail.getTitle() != null) {
        adTitleText.setText(this.advertDetail.getTitle());
      }

      if (this.advertDetail.getDescription() != null) {
        adDescriptionText.setText(this.advertDetail.getDescription());
      }

      // The description header is hidden when the description is null or empty, even though the
      // text itself is only set when non-null.
      adDescriptionTitle.setVisibility(
          TextUtils.isEmpty(this.advertDetail.getDescription()) ? View.GONE : View.VISIBLE);

      if (advertDetail.getCurrency() != null && advertDetail.getPrice() != null
          && advertDetail.getLocalizedPrice() != null) {
        adPriceText.setText(advertDetail.getLocalizedPrice());
      }

      if (this.advertDetail.getCategoryId() != null) {
        // The category name comes from the offline lookup. An unknown id or a null name leaves the
        // previous text unchanged.
        Category category =
            categoriesAgent.getCategoryByIdOffline(this.advertDetail.getCategoryId());
        String name = null;
        if (category != null) {
          name = category.getName();
        }

        if (name != null) {
          adCategoryText.setText(name);
        }
      }

      if (this.advertDetail.getCreatedAt() != null) {
        // The creation date is parsed by TimeUtils.formatDate, converted to milliseconds, and
        // formatted as a relative string at minute granularity.
        String relativeTimeDisplayString =
            TimeUtils.getRelativeTimeDisplayString(
                TimeUtils.formatDate(this.advertDetail.getCreatedAt()).getTime(),
                DateUtils.MINUTE_IN_MILLIS);
        adTimeText.setText(relativeTimeDisplayString);
      }

      // The attribute list appears only for a non-null, non-empty metadata list, and is hidden
      // otherwise.
      if (advertDetail.getMetadata() != null && !advertDetail.getMetadata().isEmpty()) {
        //displays the advert attributes depending on if "metadata" is null.
        metadata.setContent(getMetadataHashMap());
        metadata.setVisibility(View.VISIBLE);

      }
      else{
        metadata.setVisibility(View.GONE);

      }
      if(advertDetail.getLocationWithPolygon()!=null){
        adLocationText.setText(advertDetail.getLocationWithPolygon().getName());
      }

      // Called even when the location is null. showRegionPolygon does its own null checks.
      showRegionPolygon(advertDetail.getLocationWithPolygon());

      // The carousel is requested again on every detail update, including ads opened from a
      // carousel.
      presenter.showCarousel();
    }

    customPagerAdapter = new CustomPagerAdapter(advertDetail, detailImageSize.x, detailImageSize.y);
    // A tap opens the gallery at the tapped index. It uses full-size image URLs when that list is
    // non-empty, otherwise the regular images. A null list makes the tap do nothing.
    customPagerAdapter.setOnImageSelectedListener(index -> {
      List<Images> images = getBestQualityImages(advertDetail);
      if (images == null) {
        return;
      }
      List<String> imagesUrl = new ArrayList<>();
      for (Images img : images) {
        imagesUrl.add(img.getUrl());
      }
      startActivity(GalleryActivity.newInstance(getActivity(), imagesUrl, index));
    });
    viewPager.setAdapter(customPagerAdapter);
    updateIndicator();

    clearFormErrors();
  }

  /**
   * Full-size images win only when that list is non-null and has at least one entry. Otherwise the
   * regular list is returned as is, which may be null.
   */
  private List<Images> getBestQualityImages(AdvertDetail advertDetail) {
    if (advertDetail.getFullsizeImages() != null && advertDetail.getFullsizeImages().size() > 0) {
      return advertDetail.getFullsizeImages();
    } else {
      return advertDetail.getImages();
    }
  }

  private void clearFormErrors() {
    adTitleText.setError(null);
  }

  /**
   * Similar ads use a new Glide image loader, and clicks route to onSimilarCarouselAdClicked.
   */
  @Override public void showSimilarCarouselAds(List<SimilarAdListing.SimilarAd> items) {
    northstarCarouselList.setImageLoader(new NorthstarGlideClient());
    northstarCarouselList.setContent(items, this::onSimilarCarouselAdClicked);
    northstarCarouselList.setVisibility(View.VISIBLE);
  }

  /**
   * The shop title is written into the carousel's first child when that child is a LinearLayout
   * whose own first child is a TextView, and only when the shop is known. If the first child is
   * not a LinearLayout, the carousel is hidden and the items are not shown.
   */
  @Override public void showShopCarouselAds(List<CarouselShopAdDetails> items) {
    if (northstarCarouselList.getChildAt(0) instanceof LinearLayout) {
      LinearLayout relatedAdHeaderLayout = (LinearLayout) northstarCarouselList.getChildAt(0);
      if (relatedAdHeaderLayout.getChildAt(0) instanceof TextView) {
        TextView title = (TextView) relatedAdHeaderLayout.getChildAt(0);
        if (title != null && advertDetail != null && advertDetail.getShop() != null) {
          title.setText(getString(R.string.shop_carousel_title, advertDetail.getShop().getName()));
        }
      }
      northstarCarouselList.setImageLoader(new NorthstarGlideClient());
      northstarCarouselList.setContent(items, this::onShopCarouselAdClicked);
      northstarCarouselList.setVisibility(View.VISIBLE);
    } else {
      northstarCarouselList.setVisibility(View.GONE);
    }
  }

  @Override public void hideShopCarouselAds() {
    northstarCarouselList.setVisibility(View.GONE);
  }

  @Override public void hideSimilarCarouselAds() {
    northstarCarouselList.setVisibility(View.GONE);
  }

  /**
   * Carousel click callbacks return Kotlin Unit to fit the carousel's function type. The long
   * position is narrowed to int for the presenter.
   */
  private Unit onSimilarCarouselAdClicked(AdListingItemInterface adListing, long position) {
    presenter.onSimilarAdClicked(adListing, (int) position);
    return Unit.INSTANCE;
  }

  private Unit onShopCarouselAdClicked(AdListingItemInterface shopAd, long position) {
    presenter.onShopAdClicked(shopAd, (int) position);
    return Unit.INSTANCE;
  }

  /**
   * An engagement event with null and zero extras is sent before the new detail screen opens.
   * showShopAd follows the same path.
   */
  @Override public void showSimilarAd(AdvertDetail ad) {
    analyticUtils.sendSearchEngagementEvent(ad, null, 0, null, categoriesAgent);
    startAdvertDetailActivity(ad.getUuid());
  }

  @Override public void showShopAd(AdvertDetail ad) {
    analyticUtils.sendSearchEngagementEvent(ad, null, 0, null, categoriesAgent);
    startAdvertDetailActivity(ad.getUuid());
  }

  /**
   * Opens another detail activity for the given uuid, with the remaining arguments fixed at false,
   * 0, null and null. The slide transition is applied only while still attached to an activity.
   */
  private void startAdvertDetailActivity(String adUuid) {
    startActivity(
        AdvertDetailActivity.start(getContext(), adUuid, false, 0, null, null));
    if (getActivity() != null) {
      getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
  }

  /**
   * LinkedHashMap keeps attribute order. A repeated label keeps its first position but takes the
   * last display value.
   */
  @NonNull private Map<String, String> getMetadataHashMap() {
    Map<String, String> displayMetadata = new LinkedHashMap<>();
    for (AdAttribute a : advertDetail.getMetadata()) {
      displayMetadata.put(a.getLabel(), a.getDisplayValue());
    }
    return displayMetadata;
  }

  /**
   * The map shows only when both the location and its polygon coordinates exist. It is initialised
   * with the activity's fragment manager before it receives the polygon, and the location name is
   * set again here.
   */
  private void showRegionPolygon(LocationWithPolygon locationWithPolygon) {
    if (locationWithPolygon != null && locationWithPolygon.getPolygonCoordinates() != null) {
      previewMap.setVisibility(View.VISIBLE);
      previewMap.init(getActivity().getSupportFragmentManager());
      previewMap.setLocationWithPolygon(locationWithPolygon);

      if (locationWithPolygon.getName() != null) {
        adLocationText.setText(locationWithPolygon.getName());
      }
    }
  }

  @Override public void hideAdvertisingBanners() {
    appNexusBannerView.setVisibility(View.GONE);
    textLinkBannerView.setVisibility(View.GONE);
  }

  /**
   * Clears the crash key and destroys the banner before the superclass call. It then unbinds the
   * views, closes the presenter and sets the field to null, so no presenter is held after this
   * point.
   */
  @Override public void onDestroyView() {
    CrashLibrary.setString(AD_UUID, "");
    if (appNexusBannerView != null) {
      appNexusBannerView.destroyBannerView();
    }
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    presenter.close();
    presenter = null;
  }

  /**
   * Every result is passed to ActivityResultHelper first. For report results, RESULT_OK sends an
   * analytics event. Any returned extras show a snackbar with the integer message resource under
   * EXTRA_RESULT_MESSAGE, which is 0 if absent.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    activityResultHelper.onActivityResult(requestCode, resultCode, intent);

    if (requestCode == ReportLibrary.REPORT_REQUEST) {
      if (resultCode == Activity.RESULT_OK) {
        analyticUtils.sendClassifiedAdReportEvent(advertDetail, categoriesAgent);
      }
      if (intent != null && intent.getExtras() != null) {
        int text = intent.getExtras().getInt("EXTRA_RESULT_MESSAGE");
        SnackbarUtil.showSnackbar(getView(), text);
      }
    }
  }

  @Override public void showReportAdButton(boolean show) {
    reportAdButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * The report screen receives both the item uuid from the presenter and the uuid of the advert
   * held here.
   */
  @Override public void showReportAd(String itemUuid) {
    reportLibrary.goToReportScreen(this, itemUuid, advertDetail.getUuid());
  }

  /**
   * Finishes with RESULT_OK and ad_deleted set to true, after a short toast, so the caller can
   * read the outcome from the result intent.
   */
  @Override public void adDeleted() {
    Toast.makeText(getActivity(), this.getString(R.string.action_delete_advert_result_ok),
        Toast.LENGTH_SHORT).show();
    Intent data = new Intent();
    data.putExtra("ad_deleted", true);
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override public void showDeleteAdError() {
    SnackbarUtil.showSnackbar(getView(), R.string.action_delete_advert_result_error);
  }

  /**
   * The host activity is updated first, then this fragment's views.
   */
  @Override public void showAdvertDetail(AdvertDetail advert, boolean shouldShowManageAdButton) {
    activityCallback.showAdvertDetail(advert, shouldShowManageAdButton);
    setAdvertDetail(advert);
  }

  /**
   * Only an HttpException gets a retry action, which reloads with the original arguments and a
   * freshly computed width when adId is set. Any other throwable, including null, shows a plain
   * error snackbar.
   */
  @Override public void loadAdFailed(@Nullable Throwable t) {
    if (t instanceof HttpException) {
      Snackbar.make(getView(), R.string.no_internet_connection, Snackbar.LENGTH_LONG)
          .setAction(R.string.retry, view -> {
            if (adId != null) {
              Point size = ScreenUtils.calculateMainImageDimensions(getActivity());
              CrashLibrary.setString(AD_UUID, adId);
              presenter.loadAd(adId, size.x, searchQuery, openedFromIndex, trackingInfo);
            }
          }).show();
    } else {
      Snackbar.make(getView(), R.string.error_receiving_ad_details, Snackbar.LENGTH_LONG).show();
    }
  }

  /**
   * Confirming deletes adId through the presenter. Cancelling makes the activity show the
   * manage-ad button again.
   */
  @Override public void showDeleteAdDialog() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
    builder.setTitle(R.string.advert_delete_dialog_title);
    builder.setMessage(R.string.advert_delete_dialog_message);
    builder.setPositiveButton(R.string.advert_delete_dialog_ok, (dialog, which) -> {
      presenter.deleteAdvert(adId);
    });
    builder
        .setNegativeButton(R.string.advert_delete_dialog_cancel, (dialog, which) -> activityCallback.setManageAdButtonVisibility(true));
    builder.show();
  }
}
