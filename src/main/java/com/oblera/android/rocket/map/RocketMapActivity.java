/*
 * Hosts RocketMapFragment so the user can pick a location, in buyer or seller mode taken from the
 * launch intent. The static start methods turn a MapLocationBundle.Builder into an intent and
 * launch this activity for a result from the calling fragment. On confirmation, the fragment's
 * selected pin goes back as latitude, longitude and address with RESULT_OK. onCreate's order
 * matters: the component is built before super.onCreate, and views are bound before initUi touches
 * doneButton.
 */
package com.oblera.android.rocket.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.LocationUtils;

public class RocketMapActivity extends AppCompatActivity {

  /**
   * The latitude and longitude keys serve both the launch intent and the result intent.
   */
  public static final String PARAMETER_IS_BUYER = "is_buyer";
  public static final String PARAMETER_LONGITUDE = "longitude";
  public static final String PARAMETER_LATITUDE = "latitude";
  public static final String PARAMETER_RADIUS_IN_KM = "radius";
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.done_button) Button doneButton;
  private RocketMapComponent rocketMapComponent;
  private RocketMapFragment mapFragment;
  private Unbinder unbinder;
  private boolean isBuyer;

  /**
   * Fragments restored from saved state are reattached inside super.onCreate, so initDagger runs
   * first and getMapComponent is already non-null by then.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    initDagger();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_location);

    initButterKnife();
    initUi();
    initToolbar();
    initFragment();
  }

  /**
   * The menu is inflated only for buyers who have Play Services; true is returned either way.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    if (isBuyerAndPlayServicesEnabled()) {
      getMenuInflater().inflate(R.menu.set_location, menu);
      return true;
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.confirm_button:
        onUserConfirmed();
        return true;
      // With the up arrow, buyers confirm the way they do on back, while sellers leave without
      // setting a result.
      case android.R.id.home:
        if (isBuyer) {
          onUserConfirmed();
        } else {
          finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // unbinder stays null if onCreate failed before binding.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick(R.id.done_button) public void onDoneBtnClick() {
    onUserConfirmed();
  }

  @Override public void onBackPressed() {
    // Buyers confirm on back so the result is set before the activity finishes
    if (isBuyer) {
      onUserConfirmed();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Only sellers get the done button; buyers confirm through the menu, up or back.
   */
  private void initUi() {
    isBuyer = isBuyer();
    if (!isBuyer) {
      doneButton.setVisibility(View.VISIBLE);
    }
  }

  private boolean isBuyer() {
    return getIntent().getBooleanExtra(PARAMETER_IS_BUYER, false);
  }

  private boolean isBuyerAndPlayServicesEnabled() {
    return isBuyer && isGooglePlayServicesAvailable();
  }

  /**
   * With no selected pin the activity finishes without calling setResult, so the caller gets
   * Android's default RESULT_CANCELED.
   */
  private void onUserConfirmed() {
    final PinLocation pinLocation = mapFragment.getSelectedLocation();
    final Intent i = new Intent();
    if (pinLocation != null) {
      i.putExtra(PARAMETER_LATITUDE, pinLocation.getLat());
      i.putExtra(PARAMETER_LONGITUDE, pinLocation.getLon());
      // The address key is a literal, not one of the PARAMETER_ constants.
      i.putExtra("address", pinLocation.getAddress());
      setResult(RESULT_OK, i);
    }
    finish();
  }

  /**
   * Null until onCreate has run initDagger.
   */
  public RocketMapComponent getMapComponent() {
    return rocketMapComponent;
  }

  private void initButterKnife() {
    unbinder = ButterKnife.bind(this);
  }

  private void initToolbar() {
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
    }
  }

  /**
   * Assumes the application object is a RocketApplication; any other type makes this cast throw.
   */
  private void initDagger() {
    rocketMapComponent = DaggerRocketMapComponent.builder()
        .rocketComponent(((RocketApplication) getApplication()).getComponent())
        .build();
    rocketMapComponent.inject(this);
  }

  /**
   * Reuses a fragment restored from saved state; otherwise replace() puts in a fresh one.
   */
  private void initFragment() {
    // Looks in the R.id.content container, the same one replace() fills below.
    Fragment existing = getSupportFragmentManager().findFragmentById(R.id.content);
    if (existing instanceof RocketMapFragment) {
      mapFragment = (RocketMapFragment) existing;
      return;
    }
    mapFragment = RocketMapFragment.newInstance();
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content, mapFragment)
        .commit();
  }

  public boolean isGooglePlayServicesAvailable() {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        == ConnectionResult.SUCCESS;
  }

  /**
   * Overrides any buyer flag or radius already on the builder with false and 0.
   */
  public static void startSellersMapActivity(MapLocationBundle.Builder b) {
    b.withBuyer(false).withRadius(0);
    startMapActivity(b);
  }

  public static void startBuyersMapActivity(MapLocationBundle.Builder b) {
    b.withBuyer(true);
    startMapActivity(b);
  }

  /**
   * Only five values become extras; sort order, category, search, pin and price range are not
   * sent. The result reaches the given fragment under LocationUtils.ACTIVITY_LOCATION_CODE. If
   * neither coordinates nor a pin were set, the extras carry the not-defined marker.
   */
  public static void startMapActivity(MapLocationBundle.Builder b) {
    MapLocationBundle mapLocationBundle = b.build();

    Fragment fragment = mapLocationBundle.getFragment();
    double latitude = mapLocationBundle.getLatitude();
    double longitude = mapLocationBundle.getLongitude();
    double radius = mapLocationBundle.getRadius();
    boolean isBuyer = mapLocationBundle.isBuyer();

    Intent i = new Intent(fragment.getContext(), RocketMapActivity.class);
    i.putExtra(RocketMapActivity.PARAMETER_LATITUDE, latitude);
    i.putExtra(RocketMapActivity.PARAMETER_LONGITUDE, longitude);
    i.putExtra(RocketMapActivity.PARAMETER_RADIUS_IN_KM, radius);
    i.putExtra(RocketMapActivity.PARAMETER_IS_BUYER, isBuyer);
    fragment.startActivityForResult(i, LocationUtils.ACTIVITY_LOCATION_CODE);
  }
}
