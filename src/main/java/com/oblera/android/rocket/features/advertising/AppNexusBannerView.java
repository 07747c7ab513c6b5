/*
 * Requests and shows an AppNexus banner inside a FrameLayout. One BannerAdView is created per
 * view, along with helper makers for the inventory code, custom keywords and sizes, and that ad
 * object is reused for every load. loadBanner clears the shown banner, reconfigures the object
 * from AppNexusBannerParams and loads it offscreen; the onAdLoaded(AdView) callback, delivered to
 * this view as listener, then places the result in centered containers with margins. The owning
 * screen must forward its resume, pause and destroy events through the three lifecycle methods.
 */
package com.oblera.android.rocket.features.advertising;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.ResultCode;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AppNexusBannerView extends FrameLayout implements AdListener {
  private static final int MEMBER_ID = 3296;
  private static final int BANNER_AUTOREFRESH_INTERVAL = 0;
  private static final String DEFAULT_INLIST_BANNER_SIZE = "320x50";
  private static final String BANNER_TYPE_NAME_INLIST = "inlist";
  private static final int DEFAULT_BOX_BANNER_WIDTH = 300;
  private static final int DEFAULT_BOX_BANNER_HEIGHT = 250;

  private AppNexusInventoryCodeMaker appNexusInventoryCodeMaker;
  private AppNexusCustomKeywordsMapMaker appNexusCustomKeywordsMapMaker;
  private AppNexusBannerSizeListMaker appNexusBannerSizeListMaker;
  /**
   * Reused across loads, so every per-request setting, keywords included, is reset or overwritten
   * in loadBanner.
   */
  private BannerAdView appNexusBannerObject;

  public AppNexusBannerView(@NonNull Context context) {
    super(context);
    createAppNexusObjects();
  }

  public AppNexusBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    createAppNexusObjects();
  }

  public AppNexusBannerView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    createAppNexusObjects();
  }

  private void createAppNexusObjects() {
    appNexusInventoryCodeMaker =
        new AppNexusInventoryCodeMaker(Constants.advertisingCountryCodeForAppNexus,
            Constants.advertisingSiteNameForAppNexus,
            Constants.advertisingMasterCategoriesForAppNexus);
    appNexusCustomKeywordsMapMaker =
        new AppNexusCustomKeywordsMapMaker(Constants.advertisingCountryCodeForAppNexus,
            Constants.advertisingSiteNameForAppNexus);
    appNexusBannerSizeListMaker = new AppNexusBannerSizeListMaker();

    appNexusBannerObject = new BannerAdView(getContext());
    appNexusBannerObject.setAdListener(this);
  }

  public void loadBanner(AppNexusBannerParams appNexusBannerParams) {

    // Removes the banner shown for the previous request; the view stays empty until the new ad
    // loads, and also stays empty when loading fails or no inventory code can be made.
    clearView();

    String inventoryCode = appNexusInventoryCodeMaker.makeInventoryCode(appNexusBannerParams);

    // Without an inventory code no request is made at all.
    if (inventoryCode != null) {

      appNexusBannerObject.setInventoryCodeAndMemberID(MEMBER_ID, inventoryCode);
      // Keywords are added, not replaced, so those of the previous request must be cleared first.
      appNexusBannerObject.clearCustomKeywords();

      Map<String, String> customKeywordsMap =
          appNexusCustomKeywordsMapMaker.makeCustomKeywordsMap(appNexusBannerParams);
      if (BannerViewsUtils.isMapValid(customKeywordsMap)) {
        addCustomKeywords(customKeywordsMap);
      }

      // Each list value becomes a separate keyword entry under the same key; key k with [a, b]
      // adds (k, a) and (k, b).
      Map<String, ArrayList<String>> customKeywordsMultimap =
          appNexusCustomKeywordsMapMaker.makeCustomKeywordsMultimap(appNexusBannerParams);
      if (customKeywordsMultimap != null && !customKeywordsMultimap.isEmpty()) {
        addCustomKeywordsMultimap(customKeywordsMultimap);
      }

      List<com.appnexus.opensdk.AdSize> bannerSizesList =
          appNexusBannerSizeListMaker.makeBannerSizesList(appNexusBannerParams.getBannerSizes());

      // Size choice: the parsed sizes from params when there are any; otherwise an in-list banner
      // gets 320x50 formatted as "320x50,320x50" and parsed into two equal sizes, and any other
      // banner gets a single 300x250 size.
      if (bannerSizesList == null) {
        if (isInListBanner(appNexusBannerParams)) {

          String inListBannerSize = DEFAULT_INLIST_BANNER_SIZE;
          inListBannerSize =
              appNexusBannerSizeListMaker.makeFormattedInListBannerSize(inListBannerSize);

          bannerSizesList = appNexusBannerSizeListMaker.makeBannerSizesList(inListBannerSize);
          List<com.appnexus.opensdk.AdSize> bannerSizesListImmut = new ArrayList<>(bannerSizesList);
          appNexusBannerObject.setAdSizes(bannerSizesListImmut);
        } else {
          appNexusBannerObject.setAdSize(DEFAULT_BOX_BANNER_WIDTH, DEFAULT_BOX_BANNER_HEIGHT);
        }
      } else {
        List<com.appnexus.opensdk.AdSize> bannerSizesListImmut = new ArrayList<>(bannerSizesList);
        appNexusBannerObject.setAdSizes(bannerSizesListImmut);
      }
      appNexusBannerObject.setAutoRefreshInterval(BANNER_AUTOREFRESH_INTERVAL);
      // Disables public service ads and makes clicks open the device browser.
      appNexusBannerObject.setShouldServePSAs(false);
      appNexusBannerObject.setOpensNativeBrowser(true);

      // Loads without the banner being on screen; it is added to the layout only in
      // onAdLoaded(AdView).
      appNexusBannerObject.loadAdOffscreen();
    }
  }

  /**
   * Matches any type name containing "inlist", not only an equal one; a null name counts as not
   * in-list.
   */
  private boolean isInListBanner(AppNexusBannerParams appNexusBannerParams) {
    return appNexusBannerParams.getBannerTypeName() != null
        && appNexusBannerParams.getBannerTypeName().contains(BANNER_TYPE_NAME_INLIST);
  }

  private void addCustomKeywords(Map<String, String> customKeywordsMap) {

    for (Map.Entry<String, String> entry : customKeywordsMap.entrySet()) {
      appNexusBannerObject.addCustomKeywords(entry.getKey(), entry.getValue());
    }
  }

  private void addCustomKeywordsMultimap(Map<String, ArrayList<String>> customKeywordsMap) {

    for (Map.Entry<String, ArrayList<String>> entry : customKeywordsMap.entrySet()) {
      for (String item : entry.getValue()) {
        appNexusBannerObject.addCustomKeywords(entry.getKey(), item);
      }
    }
  }

  @Override public void onAdLoaded(NativeAdResponse nativeAdResponse) {

  }

  @Override public void onAdLoaded(AdView adView) {
    attachView(adView);
  }

  /**
   * Failures are only logged and nothing is attached.
   */
  @Override public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
    Timber.e(resultCode.toString());
  }

  @Override public void onAdClicked(AdView adView) {

  }

  @Override public void onAdClicked(AdView adView, String s) {

  }

  @Override public void onAdCollapsed(AdView adView) {

  }

  @Override public void onAdExpanded(AdView adView) {

  }

  /**
   * Forwards the host's resume event; the pause and destroy methods below do the same for theirs.
   */
  public void resumeBannerView() {
    appNexusBannerObject.activityOnResume();
  }

  public void pauseBannerView() {
    appNexusBannerObject.activityOnPause();
  }

  public void destroyBannerView() {
    appNexusBannerObject.activityOnDestroy();
  }

  private void clearView() {
    if (getChildCount() != 0) {
      removeAllViews();
    }
  }

  /**
   * Nests the ad in a FrameLayout, then in a horizontally centered vertical LinearLayout whose
   * child layout params are built from the input_field_margin_vertical dimension.
   */
  private void attachView(View subview) {
    FrameLayout appnexusBanner = makeBanner(subview);
    LinearLayout containerWithMargins = makeContainerWithMargins(appnexusBanner);
    addView(containerWithMargins);
  }

  private LinearLayout makeContainerWithMargins(FrameLayout appnexusBanner) {
    LinearLayout.LayoutParams layoutSpacing = BannerViewsUtils.makeLayoutParams(
        getResources().getDimensionPixelOffset(R.dimen.input_field_margin_vertical));

    LinearLayout layoutWithSpacing = BannerViewsUtils.makeVerticalLinearLayout(getContext());
    layoutWithSpacing.addView(appnexusBanner, layoutSpacing);
    layoutWithSpacing.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
    return layoutWithSpacing;
  }

  private FrameLayout makeBanner(View subview) {
    FrameLayout mainContainer = new FrameLayout(getContext());
    // The reused BannerAdView may still sit in the container from an earlier load, and Android's
    // addView rejects a view that already has a parent.
    BannerViewsUtils.removeParentView(subview);
    mainContainer.addView(subview);
    return mainContainer;
  }
}
