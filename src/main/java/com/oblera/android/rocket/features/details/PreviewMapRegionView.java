/*
 * Shows a Google map preview of a region that cannot be touched, outlines the region as a filled
 * polygon and labels it on a chip. The layout and chip are bound at construction, then init adds a
 * map fragment and asks for the map asynchronously. When onMapReady fires, gestures are switched
 * off and the stored LocationWithPolygon is read to set the chip text, draw the outline and frame
 * the camera on it. The location must be set before the map is ready, because setting it later
 * does not redraw anything.
 */
package com.oblera.android.rocket.features.details;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.mapchip.MapChip;
import com.oblera.android.rocket.rest.model.ads.LocationWithPolygon;

import java.util.List;

public class PreviewMapRegionView extends LinearLayout implements OnMapReadyCallback {
  /**
   * Created in init; it stays null if init is never called or gets a null FragmentManager.
   */
  SupportMapFragment mapFragment;
  @BindView(R.id.location_chip)
  MapChip locationChip;
  private GoogleMap googleMap;
  /**
   * The one polygon on the map. While it is non-null, drawPolygon adds no other, and
   * updateMapWithRegionPolygon removes it when no location is set.
   */
  private Polygon polygon;
  private LocationWithPolygon locationWithPolygon;

  public PreviewMapRegionView(Context context) {
    super(context);
    initLayout(context);
  }

  public PreviewMapRegionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout(context);
  }

  public PreviewMapRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PreviewMapRegionView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initLayout(context);
  }

  private void initLayout(Context context) {
    inflate(context, R.layout.detail_view_map, this);
    ButterKnife.bind(this);
  }

  public void init(FragmentManager fm) {
    // Without a FragmentManager no map is created, so onMapReady never runs and nothing is drawn.
    if (fm == null) return;

    mapFragment = SupportMapFragment.newInstance();
    // commitAllowingStateLoss lets this run after the host's state is saved, but the transaction
    // can then be lost on restore.
    fm.beginTransaction().replace(R.id.map_fragment, mapFragment).commitAllowingStateLoss();
    mapFragment.getMapAsync(this);
  }

  private void initGoogleMap() {
    googleMap.getUiSettings().setZoomControlsEnabled(false);
    googleMap.getUiSettings().setAllGesturesEnabled(false);

    if (mapFragment != null && mapFragment.getView() != null) {
      mapFragment.getView().setClickable(false);
    }
  }

  private void drawPolygon(List<LatLng> coordinates) {
    if (googleMap == null) {
      return;
    }

    // An existing polygon is kept unchanged, so later calls only move the camera and do not redraw
    // the outline with the new coordinates.
    if (polygon == null) {
      polygon = googleMap.addPolygon(getPolygonOptions(coordinates));
    }
    moveCamera(coordinates);
  }

  private PolygonOptions getPolygonOptions(List<LatLng> coordinates) {
    PolygonOptions polygonOptions = new PolygonOptions();
    for (LatLng point : coordinates) {
      polygonOptions.add(point);
      polygonOptions = setOptions(polygonOptions);
    }
    return polygonOptions;
  }

  private void moveCamera(List<LatLng> coordinates) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (int i = 0; i < coordinates.size(); i++) {
      builder.include(coordinates.get(i));
    }

    // LatLngBounds.Builder.build needs at least one included point, so coordinates must not be
    // empty.
    final LatLngBounds latLngBounds = builder.build();
    final int paddingInPx = getResources().getDimensionPixelSize(R.dimen.map_polygon_padding);
    googleMap.setPadding(0, 0, 0,
        getResources().getDimensionPixelSize(R.dimen.detail_view_map_bottom_padding));
    // The camera move waits until the map has loaded, because a bounds-based update needs the
    // map's size to be known.
    googleMap.setOnMapLoadedCallback(() -> {
      CameraUpdate cameraUpdate =
          CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingInPx);
      googleMap.animateCamera(cameraUpdate);
    });
  }

  private PolygonOptions setOptions(PolygonOptions polygonOptions) {

    int color =
        ResourcesCompat.getColor(getResources(), R.color.primaryNormal, null);
    // An alpha of 25 out of 255 is about 10% opacity. For example, a primary colour of 0xFF2196F3
    // becomes the fill 0x192196F3.
    int fillColor =
        Color.argb(25, Color.red(color), Color.green(color), Color.blue(color));

    return polygonOptions.strokeWidth(getContext().getResources()
        .getDimension(R.dimen.preview_map_circle_border_width))
        .strokeColor(
            ContextCompat.getColor(getContext(), R.color.primaryNormal))
        .fillColor(fillColor);
  }

  public void setLocationWithPolygon(LocationWithPolygon locationWithPolygon) {
    this.locationWithPolygon = locationWithPolygon;
  }

  public void setLocationChipText(String name) {
    locationChip.setText(name);
  }

  @Override public void onMapReady(GoogleMap map) {
    googleMap = map;
    initGoogleMap();
    updateMapWithRegionPolygon();
  }

  private void updateMapWithRegionPolygon() {
    if (locationWithPolygon != null) {
      // A null name falls back to the no-address string, so the chip always gets some text.
      String region = locationWithPolygon.getName() == null? getContext().getString(
              R.string.no_address_available) : locationWithPolygon.getName();
      setLocationChipText(region);
      List<LatLng> coordinates = locationWithPolygon.getPolygonCoordinates();

      if (coordinates == null) {
        return;
      }
      drawPolygon(coordinates);
    } else if (polygon != null) {
      polygon.remove();
      polygon = null;
    }
  }
}
