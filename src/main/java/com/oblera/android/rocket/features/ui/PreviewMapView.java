/*
 * Shows a non-interactive map preview that centres on a PinLocation and draws a circle around it,
 * plus address and security text views inflated from view_map. The map comes from a
 * SupportMapFragment that init places into R.id.map_fragment and loads asynchronously, so
 * setLocation may arrive before or after onMapReady. Both paths end in updateMapWithLocation,
 * which skips drawing until the map exists but keeps the location, so whichever call comes later
 * draws the circle. One circle object is kept and moved between locations.
 */
package com.oblera.android.rocket.features.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.PinLocation;

public class PreviewMapView extends LinearLayout implements OnMapReadyCallback {

    /**
     * Zoom level passed to newLatLngZoom on every draw.
     */
    private static final float ZOOM_SCALE = 12.1f;

    SupportMapFragment mapFragment;

    private GoogleMap googleMap;
    private PinLocation location;
    /**
     * Null until the first draw with a map is done. It is reset to null when the location is
     * cleared, so the next draw adds a new circle.
     */
    private Circle circle;

    @BindView(R.id.location_text)
    TextView locationText;

    @BindView(R.id.security_message)
    TextView securityText;

    @BindView(R.id.detail_location_layout)
    LinearLayout addressLayout;

    @BindView(R.id.delimiter)
    View delimiter;

    public PreviewMapView(Context context) {
        super(context);
        initLayout(context);
    }

    public PreviewMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PreviewMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_map, this);
        ButterKnife.bind(this);
    }

    /**
     * Must be called for the map to appear at all; with a null manager it returns early and
     * onMapReady never fires. Each call creates a new fragment, replaces any earlier one in the
     * container and registers this view for the map callback.
     */
    public void init(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        mapFragment = SupportMapFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.map_fragment, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    private void initGoogleMap() {
        // Zoom buttons, gestures and clicks are all turned off so the map works as a static
        // picture. The view null check covers a fragment whose view has not been created yet.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        if (mapFragment != null && mapFragment.getView() != null) {
            mapFragment.getView().setClickable(false);
        }
    }

    /**
     * Does nothing without a map; onMapReady later redraws from the stored location through
     * updateMapWithLocation. Repeat calls move the existing circle rather than adding another,
     * then move the camera to the point without animation.
     */
    private void drawCircle(double lat, double lon) {
        if (googleMap == null) {
            return;
        }
        LatLng latLng = new LatLng(lat, lon);
        if (circle == null) {
            circle = googleMap.addCircle(getCircleOptions(latLng));
        } else {
            circle.setCenter(latLng);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_SCALE);
        googleMap.moveCamera(cameraUpdate);
    }

    private CircleOptions getCircleOptions(LatLng latLng) {
        // CircleOptions.radius takes metres, hence the multiplication by 1000: a constant of 1.5
        // km gives a radius of 1500 m.
        return new CircleOptions()
                .center(latLng).radius(Constants.mapCircleRadiusInKilometres * 1000)
                .strokeWidth(getContext().getResources()
                        .getDimension(R.dimen.preview_map_circle_border_width))
                .strokeColor(ContextCompat.getColor(getContext(), R.color.seafoamBlueTwo))
                .fillColor(ContextCompat.getColor(getContext(), R.color.seafoamBlueTwo20));
    }

    public void setLocation(PinLocation location) {
        this.location = location;
        updateMapWithLocation();
    }

    public void setLocationText(String location) {
        locationText.setText(location);
    }

    /**
     * Once shown, the message stays visible, because this class never hides it again.
     */
    public void setSecurityMessage(int resourceId) {
        securityText.setText(resourceId);
        securityText.setVisibility(VISIBLE);
    }

    /**
     * Returns null only if the TextView reports no text; otherwise it returns the current string,
     * which may be the no-address fallback.
     */
    public String getLocationText() {
        return locationText.getText() == null ? null : locationText.getText().toString();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        initGoogleMap();
        updateMapWithLocation();
    }

    private void updateMapWithLocation() {
        if (location != null) {
            drawCircle(location.getLat(), location.getLon());
            // A null address shows the no_address_available string. TextUtils.isEmpty treats null
            // and empty the same, so the two checks below hide addressLayout and delimiter in both
            // cases.
            setLocationText(
                    location.getAddress() == null ? getContext().getString(R.string.no_address_available)
                            : location.getAddress());

            addressLayout.setVisibility(TextUtils.isEmpty(location.getAddress()) ?
                    GONE :
                    VISIBLE);

            delimiter.setVisibility(TextUtils.isEmpty(location.getAddress()) ?
                    GONE :
                    VISIBLE);
        } else {
            // Clearing the location removes the circle but leaves the camera, the text and the
            // visibilities as they were.
            if (circle != null) {
                circle.remove();
                circle = null;
            }
        }
    }
}
