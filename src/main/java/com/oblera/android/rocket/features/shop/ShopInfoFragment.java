/*
 * Shows one shop's address, map location, description and benefit tags on a swipe-to-refresh
 * screen. The shop id arrives through fragment arguments. onViewCreated binds the views, injects a
 * ShopPresenter through ShopComponent, registers itself as that presenter's view and asks it to
 * load the shop, and each swipe repeats the load. The presenter answers through showLoading,
 * showShop and showError. onDestroyView unbinds the views and detaches from the presenter, which
 * also disposes requests still pending.
 */
package com.oblera.android.rocket.features.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.ui.PreviewMapView;
import com.oblera.android.rocket.northstarui.components.expandabletextview.NorthstarExpandableTextView;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.shop.Location;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.shop.ShopTag;
import com.oblera.android.rocket.utils.SnackbarUtil;

import java.util.List;

import javax.inject.Inject;

public class ShopInfoFragment extends BaseFragment implements ShopContract.View {

  /**
   * Bundle key under which newInstance stores the shop id and onCreate reads it back.
   */
  private static final String ARG_SHOP_ID = "arg_shop_id";

  @Inject ShopPresenter presenter;
  @BindView(R.id.shop_address) TextView addressView;
  @BindView(R.id.shop_address_label) TextView addressLabelView;
  @BindView(R.id.shop_description) NorthstarExpandableTextView descriptionView;
  @BindView(R.id.shop_description_label) TextView descriptionLabelView;
  @BindView(R.id.map_preview) PreviewMapView previewMapView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.shop_benefits) LinearLayout benefits;
  @BindView(R.id.shop_benefits_label) TextView benefitsLabelView;

  private Unbinder unbinder;
  /**
   * Stays empty when the arguments hold no id, and that empty string is then passed to the
   * presenter.
   */
  private String shopId = "";

  public static ShopInfoFragment newInstance(@NonNull String shopId) {
    ShopInfoFragment fragment = new ShopInfoFragment();
    Bundle arguments = new Bundle();
    // Kept in the arguments bundle rather than a field, so the id survives the framework
    // recreating the fragment.
    arguments.putString(ARG_SHOP_ID, shopId);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().getString(ARG_SHOP_ID) != null) {
      shopId = getArguments().getString(ARG_SHOP_ID);
    }
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_shop_info, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes first because previewMapView and swipeRefreshLayout are used on the following
    // lines.
    unbinder = ButterKnife.bind(this, view);
    previewMapView.init(getChildFragmentManager());
    // Injection must come before initPresenter, which dereferences the injected presenter.
    initDagger();
    initPresenter();
    // Each swipe calls start again, which shows loading and adds a new request; an earlier request
    // that is still running is not cancelled by this.
    swipeRefreshLayout.setOnRefreshListener(() -> presenter.start(shopId));
    presenter.start(shopId);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Resetting disposes pending requests and detaches this fragment, so later results do not
    // reach the view fields that unbind has just set to null.
    presenter.resetView();
  }

  @Override public void showLoading() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override public void showShop(Shop shop) {
    // Stops the refresh spinner before filling in the sections.
    swipeRefreshLayout.setRefreshing(false);
    showShopLocation(shop);
    showShopDescription(shop.getDescription());
    showShopBenefits(shop.getTags());
  }

  private void showShopBenefits(@NonNull List<ShopTag> tags) {
      // The label is hidden when there are no tags. The container is emptied first, so a refresh
      // does not stack rows from the previous load.
      benefitsLabelView.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
      benefits.removeAllViews();
      for (ShopTag tag : tags) {
        View benefitsView = LayoutInflater.from(getActivity())
            .inflate(R.layout.view_shop_tag_item, benefits, false);
        TextView labelView = benefitsView.findViewById(R.id.label);
        ImageView icon = benefitsView.findViewById(R.id.icon);
        // When ShopTagUtils has resources for the label they supply text and icon; when it returns
        // null, the raw label text is shown and the icon is hidden.
        ShopTagUtils.ShopTagResHolder shopTag = ShopTagUtils.getShopTagResHolder(tag.getTagLabel());
        if (shopTag != null) {
          labelView.setText(shopTag.getLabelRes());
          icon.setImageResource(shopTag.getIconRes());
        } else {
          labelView.setText(tag.getTagLabel());
          icon.setVisibility(View.GONE);
        }
        benefits.addView(benefitsView);
      }
  }

  private void showShopDescription(String description) {
    // Only null hides the label and text; an empty string still shows both.
    if (description != null) {
      descriptionLabelView.setVisibility(View.VISIBLE);
      descriptionView.setVisibility(View.VISIBLE);
      descriptionView.setText(description);
    } else {
      descriptionLabelView.setVisibility(View.GONE);
      descriptionView.setVisibility(View.GONE);
    }
  }

  @Override public void showError(Throwable throwable) {
    // The spinner is cleared after a failure too, so the user can swipe again.
    SnackbarUtil.showSnackbar(swipeRefreshLayout, R.string.error_occurred);
    swipeRefreshLayout.setRefreshing(false);
  }

  private void initPresenter() {
    presenter.setView(this);
  }

  private void initDagger() {
    // A new ShopComponent is built on every onViewCreated from the application's RocketComponent,
    // and it fills the presenter field.
    RocketComponent rocketComponent =
        ((RocketApplication) getActivity().getApplication()).getComponent();

    DaggerShopComponent.builder().rocketComponent(rocketComponent).build().inject(this);
  }

  private void showShopLocation(Shop shop) {
    if (shop == null) {
      return;
    }
    // Address, zip and city become two lines. For example address "Main 1", zip "1000" and city
    // "Town" give "Main 1\n1000 Town". A null address hides the whole block.
    String address = shop.getAddress() == null ? null :
        shop.getAddress()
            + "\n"
            + shop.getZip()
            + " "
            + shop.getCity();
    showShopProperty(address, addressView, addressLabelView);
    Location location = shop.getLocation();
    // Without a location the map preview is hidden; with one, a pin at its coordinates carrying
    // the street address is set.
    if (location != null) {
      previewMapView.setVisibility(View.VISIBLE);
      PinLocation pinLocation = new PinLocation();
      pinLocation.setLat(location.getLat());
      pinLocation.setLon(location.getLon());
      pinLocation.setAddress(shop.getAddress());
      previewMapView.setLocation(pinLocation);
    } else {
      previewMapView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows or hides a value together with its label. Text is set only for a non-null value, so a
   * hidden view keeps its earlier text.
   */
  private void showShopProperty(String value, TextView textView, TextView labelView) {
    int visibility = value != null ? View.VISIBLE : View.GONE;
    textView.setVisibility(visibility);
    labelView.setVisibility(visibility);
    if (value != null) {
      textView.setText(value);
    }
  }
}
