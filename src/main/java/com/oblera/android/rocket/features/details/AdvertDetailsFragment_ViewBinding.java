/*
 * Connects the advert detail fragment's view fields to the views in an inflated layout, and later
 * releases them. The constructor looks up each required id in source, checks its type and stores
 * it in a field on target. The report button also gets a click listener that calls
 * target.onClickReportAd. unbind clears every field, removes that listener and drops target, so it
 * belongs after construction and at most once; a second call throws IllegalStateException.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.advertising.AppNexusBannerView;
import com.oblera.android.rocket.features.advertising.TextLinkBannerView;
import com.oblera.android.rocket.features.ui.IndicatingViewPager;
import com.oblera.android.rocket.northstarui.components.carousel.NorthstarAdListingCarousel;
import com.oblera.android.rocket.northstarui.components.list.NorthstarCollapsibleList;

/**
 * AdvertDetailsFragment Binder class
 * Binds Buterknife IDs with runtime components
 */
public class AdvertDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a repeated call.
   */
  private AdvertDetailsFragment target;

  @UiThread
  public AdvertDetailsFragment_ViewBinding(AdvertDetailsFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class. The quoted text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.images_pager, "field 'viewPager'", IndicatingViewPager.class);
    target.adTitleText = Utils.findRequiredViewAsType(source, R.id.detail_product_title, "field 'adTitleText'", TextView.class);
    target.adDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.detail_product_description_title, "field 'adDescriptionTitle'", TextView.class);
    target.adDescriptionText = Utils.findRequiredViewAsType(source, R.id.detail_product_description, "field 'adDescriptionText'", TextView.class);
    target.adPriceText = Utils.findRequiredViewAsType(source, R.id.detail_product_price, "field 'adPriceText'", TextView.class);
    target.adCategoryText = Utils.findRequiredViewAsType(source, R.id.detail_product_category, "field 'adCategoryText'", TextView.class);
    target.adTimeText = Utils.findRequiredViewAsType(source, R.id.detail_product_time, "field 'adTimeText'", TextView.class);
    target.adLocationText = Utils.findRequiredViewAsType(source, R.id.detail_product_location, "field 'adLocationText'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.detail_location_layout, "field 'locationLayout'", LinearLayout.class);
    View view;
    // The report view is fetched untyped first so the same instance can be cast for the field and
    // also kept for the listener. Its description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.text_report_ad, "field 'reportAdButton' and method 'onClickReportAd'");
    target.reportAdButton = Utils.castView(view, R.id.text_report_ad, "field 'reportAdButton'", Button.class);
    // Kept separately because unbind nulls target.reportAdButton but still needs this view to
    // detach the listener.
    reportAdView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one tap reaches
    // onClickReportAd once. The anonymous class captures the constructor's target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReportAd();
      }
    });
    target.metadata = Utils.findRequiredViewAsType(source, R.id.detail_fields, "field 'metadata'", NorthstarCollapsibleList.class);
    target.northstarCarouselList = Utils.findRequiredViewAsType(source, R.id.northstar_carousel_list, "field 'northstarCarouselList'", NorthstarAdListingCarousel.class);
    target.previewMap = Utils.findRequiredViewAsType(source, R.id.region_preview_map, "field 'previewMap'", PreviewMapRegionView.class);
    target.textLinkBannerView = Utils.findRequiredViewAsType(source, R.id.textlink_banner_view, "field 'textLinkBannerView'", TextLinkBannerView.class);
    target.appNexusBannerView = Utils.findRequiredViewAsType(source, R.id.appnexus_banner_view, "field 'appNexusBannerView'", AppNexusBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDetailsFragment target = this.target;
    // Guards against a second unbind, since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.adTitleText = null;
    target.adDescriptionTitle = null;
    target.adDescriptionText = null;
    target.adPriceText = null;
    target.adCategoryText = null;
    target.adTimeText = null;
    target.adLocationText = null;
    target.locationLayout = null;
    target.reportAdButton = null;
    target.metadata = null;
    target.northstarCarouselList = null;
    target.previewMap = null;
    target.textLinkBannerView = null;
    target.appNexusBannerView = null;

    // The listener holds the captured target. Removing it stops the button from keeping the
    // fragment reachable after unbind.
    reportAdView.setOnClickListener(null);
    reportAdView = null;

    this.target = null;
  }

  /**
   * Set in the constructor and cleared in unbind.
   */
  private View reportAdView;
}
