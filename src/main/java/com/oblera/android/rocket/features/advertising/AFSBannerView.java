/*
 * Shows a single search ad from the Google search ads SDK inside a styled card. loadBanner(query)
 * clears and hides the view, applies the fixed styling again to one shared request builder, adds
 * the query, and starts a new SearchAdView loading. Only when that view reports a load and is
 * still the current one is it wrapped with a title and background and the whole layout made
 * visible. Load failures are only logged, so the view stays hidden.
 */
package com.oblera.android.rocket.features.advertising;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest;
import com.google.android.gms.ads.search.SearchAdView;
import com.oblera.android.rocket.R;

import timber.log.Timber;

public class AFSBannerView extends LinearLayout {

  private static final String ANDROID_CHANNEL = "device_android";
  private static final String LINE_HEIGHT_TITLE_KEY = "csa_lineHeightTitle";
  private static final String LINE_HEIGHT_DOMAIN_LINK_KEY = "csa_lineHeightDomainLink";
  private static final String LINE_HEIGHT_DESC_KEY = "csa_lineHeightDescription";
  private static final int NUMBER_OF_ADS_IN_AFS_BANNER = 1;
  private static final String AFS_UNIT_ID = "your-afs-ad-unit-id";
  private static final int CSS_WIDTH = 300;
  private static final int FONT_SIZE = 16;
  private static final int LINE_HEIGHT = 16;

  /**
   * Created once per view and reused by every loadBanner call; each call sets the same options
   * again and replaces the query.
   */
  private DynamicHeightSearchAdRequest.Builder builder;
  /**
   * The ad view of the latest loadBanner call; the load listener compares against it so that an
   * earlier, slower request cannot attach its ad after a newer one has started.
   */
  private SearchAdView currentAdView;

  public AFSBannerView(@NonNull Context context) {
    super(context);
    createAFSObjects();
  }

  public AFSBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    createAFSObjects();
  }

  public AFSBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    createAFSObjects();
  }

  private void createAFSObjects() {
    builder = new DynamicHeightSearchAdRequest.Builder();
  }

  /**
   * Applies the fixed look: one ad, a CSS width of 300, 16 px fonts and line heights, colors from
   * app resources, and the listed extensions (seller ratings, site links, click to call, location,
   * plus ones, longer headlines) turned off.
   */
  private void configureBuilder() {
    builder.setChannel(ANDROID_CHANNEL);

    //testMode
    boolean isTestMode = false;
    builder.setAdTest(isTestMode);

    // number of ads to show
    int numAds = NUMBER_OF_ADS_IN_AFS_BANNER;
    builder.setNumber(numAds);

    // width of view holding the ads
    builder.setCssWidth(CSS_WIDTH);

    // use bold title links
    builder.setIsTitleBold(true);

    // title fontsize
    int titleFontSizeinPx = FONT_SIZE;
    builder.setFontSizeTitle(titleFontSizeinPx);

    // domain link font size
    int linkFontSizeinPx = FONT_SIZE;
    builder.setFontSizeDomainLink(linkFontSizeinPx);

    // description font size
    int descFontSizeinPx = FONT_SIZE;
    builder.setFontSizeDescription(descFontSizeinPx);

    // color for title and link
    String titleLinkHexString = getColorHexString(R.color.northstarDark);
    builder.setColorTitleLink(titleLinkHexString);

    // color for domain link
    String domainLinkHexString = getColorHexString(R.color.northstarGrey);
    builder.setColorDomainLink(domainLinkHexString);

    // colors for description
    String descriptionHexString = getColorHexString(R.color.northstarGrey);
    builder.setColorText(descriptionHexString);

    // Line Heights
    String lineHeightPhrase = Integer.toString(LINE_HEIGHT);
    // Line heights have no dedicated setter, so they are passed as advanced option string values;
    // 16 becomes "16".
    builder.setAdvancedOptionValue(LINE_HEIGHT_TITLE_KEY, lineHeightPhrase)
        .setAdvancedOptionValue(LINE_HEIGHT_DOMAIN_LINK_KEY, lineHeightPhrase)
        .setAdvancedOptionValue(LINE_HEIGHT_DESC_KEY, lineHeightPhrase);

    // Advanced Style Options
    // detailed attribution
    boolean oneTouchSearchAdsOption = false;
    builder.setDetailedAttribution(oneTouchSearchAdsOption);

    // no underlined titles
    boolean titleBar = false;
    builder.setIsTitleUnderlined(titleBar);

    // turns off site links
    boolean leadAdsFree = false;
    builder.setIsSiteLinksEnabled(leadAdsFree);

    // turns off star ratings
    boolean leadAdsFree2 = false;
    builder.setIsSellerRatingsEnabled(leadAdsFree2);

    // Customise Extensions
    // ad unit style options
    boolean longHeader = false;
    builder.setLongerHeadlines(longHeader);

    boolean clickToCall = false;
    builder.setIsClickToCallEnabled(clickToCall);

    boolean locationExtension = false;
    builder.setIsLocationEnabled(locationExtension);

    boolean plusOnes = false;
    builder.setIsPlusOnesEnabled(plusOnes);
  }

  /**
   * Resolves a color resource, drops its alpha byte with the mask, then prints the remaining 24
   * bits as six zero-padded lowercase hex digits; for example 0xFF1A2B3C gives "#1a2b3c" and
   * 0xFF00000F gives "#00000f".
   */
  private String getColorHexString(int color) {
    return new StringBuilder().append("#")
        .append(String.format("%06x", ContextCompat.getColor(getContext(), color) & 0X00FFFFFF))
        .toString();
  }

  public void loadBanner(String query) {

    // Drops the previous ad view before the new one is tracked, so a late callback from the old
    // view fails the identity check in onAdLoaded.
    clearView();

    configureBuilder();

    // query - setting the query in the ad request
    builder.setQuery(query);

    final SearchAdView searchAdView = new SearchAdView(getContext());
    currentAdView = searchAdView;
    searchAdView.setAdUnitId(AFS_UNIT_ID);
    searchAdView.setAdSize(AdSize.SEARCH);

    searchAdView.loadAd(builder.build());

    searchAdView.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        super.onAdLoaded();
        if (searchAdView != currentAdView) {
          return;
        }
        attachView(searchAdView);
      }

      // Only logs the error code; the view stays GONE from clearView.
      @Override public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Timber.e(Integer.toString(errorCode));
      }
    });
  }

  private void clearView() {
    if (currentAdView != null) {
      currentAdView.destroy();
      currentAdView = null;
    }
    if (getChildCount() != 0) {
      removeAllViews();
    }
    setBackground(null);
    // GONE keeps the empty banner from taking layout space until attachView shows it again.
    setVisibility(GONE);
  }

  /**
   * Wraps the ad card in an outer vertical layout, using layout params built from the
   * input_field_margin_vertical dimension, and only then makes the banner visible.
   */
  private void attachView(View subview) {
    LinearLayout adContainer = makeBanner(subview);
    LayoutParams layoutSpacing = BannerViewsUtils.makeLayoutParams(
        getResources().getDimensionPixelOffset(R.dimen.input_field_margin_vertical));

    LinearLayout layoutWithSpacing = BannerViewsUtils.makeVerticalLinearLayout(getContext());
    layoutWithSpacing.addView(adContainer, layoutSpacing);
    setOrientation(VERTICAL);
    addView(layoutWithSpacing);
    setVisibility(VISIBLE);
  }

  /**
   * Stacks the inflated title above the ad inside a container with the banner background;
   * Android's addView rejects a view that already has a parent, which is why the ad view goes
   * through removeParentView first.
   */
  private LinearLayout makeBanner(View subview) {
    LinearLayout mainContainer = BannerViewsUtils.makeVerticalLinearLayout(getContext());
    mainContainer.addView(makeTitle());
    mainContainer.setBackground(makeBackground());

    BannerViewsUtils.removeParentView(subview);
    mainContainer.addView(subview);
    return mainContainer;
  }

  private TextView makeTitle() {
    TextView textView = (TextView) inflate(getContext(), R.layout.view_afs_title, null);
    return textView;
  }

  private Drawable makeBackground() {
    Drawable drawable = getResources().getDrawable(R.drawable.afs_banner_background);
    return drawable;
  }
}
