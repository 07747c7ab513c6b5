/*
 * Lets the user pick a location on a Google map by tapping it, searching a place, panning the
 * camera or jumping to the device location. When the intent extra "is_buyer" is true, it also
 * draws a radius circle that a seek bar controls. onCreate reads the intent and saved state,
 * injects dependencies and wires the presenter; onViewCreated requests the map, and onMapReady
 * installs listeners, moves to the start point and builds the slider and circle. Pin changes set
 * selectedLocation and ask the presenter for an address, which returns through the View callbacks;
 * location permission goes through RocketMapFragmentPermissionsDispatcher.
 */
package com.oblera.android.rocket.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.ui.LocationPrimerDialogHost;
import com.oblera.android.rocket.location.LocationCoordinates;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.Utils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

@RuntimePermissions
public class RocketMapFragment extends BaseFragment implements OnMapReadyCallback, LocationPrimerDialogHost,
        LocationCallback, RocketMapPresenter.View {

    /**
     * Converts the kilometre radius kept in radiusInKms to the metres a map Circle uses, e.g. 5 km
     * becomes 5000 m.
     */
    private static final int ONE_THOUSAND_METERS_PER_KM = 1000;
    /**
     * Used only when jumping to a start coordinate or the device location; other pin moves keep
     * the current zoom.
     */
    private static final float DEFAULT_ZOOM = 16f;
    private static final String PACKAGE_PREFIX = "package:";

    @Inject
    RocketMapPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    AnalyticUtils analyticUtils;

    private SupportPlaceAutocompleteFragment placeAutocompleteFragment;

    @BindView(R.id.max_radius)
    TextView maximumRadius;
    @BindView(R.id.min_radius)
    TextView minimumRadius;
    @BindView(R.id.radius_and_address)
    TextView radiusAndAddress;
    @BindView(R.id.radius_seekbar)
    SeekBar radiusSeekBar;
    @BindView(R.id.number_of_items)
    TextView numberOfItemsTextView;
    @BindView(R.id.map_info_overlay)
    RelativeLayout mapInfoOverlay;
    @BindView(R.id.fake_my_location_button)
    ImageView nonNativeMyLocationButton;

    /**
     * The pin the user is choosing: lat/lon follow every pin change and camera stop, and the
     * address comes from showAddress. It is saved across recreation and returned by
     * getSelectedLocation.
     */
    private PinLocation selectedLocation = new PinLocation();
    /**
     * Stays null unless buyer mode builds it in createCircle after the map is ready, so every use
     * is guarded by hasRadius or a null check.
     */
    private Circle circle;
    /**
     * Start coordinates, from the intent, saved state or showLocation; initLocation reads them
     * when the map becomes ready.
     */
    private double latitude;
    private double longitude;
    /**
     * True only when the intent's "is_buyer" extra is true; it gates the circle, the radius slider
     * and the overlay.
     */
    private boolean hasRadius;
    /**
     * Current radius in km. The slider finds its position with indexOf, so the value has to equal
     * an entry of BUYER_MAP_RADIUS_VALUES.
     */
    private double radiusInKms = Constants.BuyerMapDefaultRadius;
    /**
     * Set on the first camera idle; until then camera moves do not drag the pin or the circle.
     */
    private boolean isMapInitialised;
    /**
     * Snapshot taken before the request on a custom-button click; the never-ask-again handler
     * opens the settings dialog only when it is true.
     */
    private boolean locationPermissionDismissedForever;
    /**
     * When true, a successful enableMyLocation also moves the camera to the device location.
     */
    private boolean myLocationRequested;

    private GoogleMap googleMap;
    private SupportMapFragment supportMapFragment;
    private Unbinder unbinder;

    public static RocketMapFragment newInstance()
    {
        return new RocketMapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before initPresenter, because the presenter field is filled by injection.
        initDagger();
        // Reads the intent first so that saved state below can override the start coordinates.
        initMap();
        if (savedInstanceState != null)
        {
            // Recreated: the map opens on the pin chosen before, not on the one it was started with.
            latitude = savedInstanceState.getDouble(RocketMapActivity.PARAMETER_LATITUDE, latitude);
            longitude = savedInstanceState.getDouble(RocketMapActivity.PARAMETER_LONGITUDE, longitude);
        }
        // Runs after initMap because it needs hasRadius.
        initPresenter();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // With an invalid pin nothing is written, and onCreate then keeps the coordinates from the
        // intent.
        if (!selectedLocation.isInvalid())
        {
            outState.putDouble(RocketMapActivity.PARAMETER_LATITUDE, selectedLocation.getLat());
            outState.putDouble(RocketMapActivity.PARAMETER_LONGITUDE, selectedLocation.getLon());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_rocket_map, container, false);
        // The binding is released in onDestroyView.
        initButterKnife(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The map fragment is a child found in the layout just inflated, so this must follow
        // onCreateView.
        initMapFragment();
        // The native button may not exist yet; getMyLocationButton then yields null or the custom
        // button.
        customizeMyLocationButton();
    }

    @Override
    public void showNumberOfItems(int numItems)
    {
        // The count picks the plural form and is also formatted into the text.
        String text = getResources().getQuantityString(R.plurals.number_of_items, numItems, numItems);
        numberOfItemsTextView.setText(text);
    }

    @Override
    public void setInfoBarToCalculating() {
        numberOfItemsTextView.setText(getString(R.string.calculating_items));
        refreshInfoBar();
    }

    @Override
    public void showLocation(LocationWithRadius locationWithRadius)
    {
        // Only stores the values and redraws nothing; they take effect when initLocation and
        // initRadiusSlider read them.
        latitude = locationWithRadius.getLatitude();
        longitude = locationWithRadius.getLongitude();
        radiusInKms = locationWithRadius.getRadius();
    }

    @Override
    public void showAddress(String address)
    {
        // Empty or null shows a placeholder in the search box, but the raw value is stored, so the
        // info bar shows an empty address.
        placeAutocompleteFragment.setText(TextUtils.isEmpty(address) ? getString(R.string.no_address_available) : address);
        selectedLocation.setAddress(address);
        refreshInfoBar();
    }

    @Override
    public void loadNumberOfAds()
    {
        presenter.getNumberOfAds();
    }

    @Override
    public void setCircleRadiusAndAdjustZoom(double radius, float zoom) {
        // Recentres on the pin at the presenter's zoom while keeping the current bearing and tilt.
        LatLng loc = new LatLng(selectedLocation.getLat(), selectedLocation.getLon());
        CameraPosition newCameraPosition = new CameraPosition.Builder()
                .target(loc)
                .zoom(zoom)
                .bearing(googleMap.getCameraPosition().bearing)
                .tilt(googleMap.getCameraPosition().tilt)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
        if (hasRadius) {
            // A radius of 10 km gives a circle of 10000 m.
            circle.setRadius(radius * ONE_THOUSAND_METERS_PER_KM);
        }
        // Stored even without a circle, so the info bar shows the new value.
        radiusInKms = radius;
        refreshInfoBar();
    }

    @Override
    public void onDestroy()
    {
        // The presenter is released before the fragment itself is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The order matters. initPlaceAutocomplete precedes initLocation because the address
        // lookup reports back through showAddress, which uses the autocomplete fragment. The
        // radius picker comes last so that createCircle centres on the pin that initLocation set.
        initMyLocation();
        initMapClickListener();
        initMapUi();
        initPlaceAutocomplete();
        initLocation();
        setOnMapMovedListener();
        initRadiusPickerIfNeeded();
    }

    private void initRadiusPickerIfNeeded() {
        if (hasRadius) {
            mapInfoOverlay.setVisibility(View.VISIBLE);
            initRadiusSlider();
        }
    }

    private void setOnMapMovedListener() {
        // Each time the camera settles, its centre becomes the pin and the presenter looks up the
        // address, so panning the map moves the pin.
        googleMap.setOnCameraIdleListener(() -> {
            if (googleMap.getCameraPosition() != null &&
                    googleMap.getCameraPosition().target != null) {
                isMapInitialised = true;
                setCurrentLocation(googleMap.getCameraPosition().target);
                presenter.updateLocationAndFindAddressForLocation(googleMap.getCameraPosition().target.latitude,
                        googleMap.getCameraPosition().target.longitude);
            }
        });

        // During a move only the pin and the circle follow the centre; the address lookup waits
        // for the idle callback.
        googleMap.setOnCameraMoveListener(() -> {
            if (isMapInitialised && hasRadius) {
                LatLng position = googleMap.getCameraPosition().target;
                setCurrentLocation(position);
                circle.setCenter(position);
            }
        });
    }

    /**
     * Changes only the coordinates; the old address stays until the presenter reports a new one.
     */
    private void setCurrentLocation(LatLng position) {
        selectedLocation.setLat(position.latitude);
        selectedLocation.setLon(position.longitude);
    }

    private void initLocation()
    {
        // -181 marks a coordinate that was not provided
        if (latitude != Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED && longitude != Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED)
        {
            // If either coordinate is missing, the map keeps its default view and the pin is first
            // set on the camera's first idle.
            updatePinLocation(new LatLng(latitude, longitude), DEFAULT_ZOOM);
        }
    }

    private void initPlaceAutocomplete()
    {
        placeAutocompleteFragment = (SupportPlaceAutocompleteFragment) getChildFragmentManager().findFragmentById(
                R.id.place_autocomplete_fragment);
        placeAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener()
        {
            @Override
            public void onPlaceSelected(Place place)
            {
                Timber.d("Selected place %s", place.getAddress());
                // Keeps the user's current zoom.
                updatePinLocation(place.getLatLng());
                analyticUtils.sendLocationSearchAttemptedEvent("TextSearch");
                if (hasRadius)
                {
                    // Recentres the circle at once, even before the first camera idle lets the
                    // move listener do it.
                    circle.setCenter(place.getLatLng());
                }
            }

            @Override
            public void onError(Status status)
            {
                Timber.e("Error getting place %s", status.getStatusMessage());
                // The numeric status code is sent as a string.
                analyticUtils.sendLocationSearchErrorEvent(Integer.toString(status.getStatusCode()));

            }
        });
    }

    private void initMapUi()
    {
        // Zoom buttons are hidden, while pinch zoom stays available.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    private void initMapClickListener()
    {
        googleMap.setOnMapClickListener(latLngClickResult ->
        {
            updatePinLocation(latLngClickResult);
            if (hasRadius)
            {
                circle.setCenter(latLngClickResult);
            }
            analyticUtils.sendLocationSearchAttemptedEvent("Map");
        });
    }

    private void updatePinLocation(LatLng chosenLatLng, float zoomToUse)
    {
        Timber.d("Chosen LatLng = (%f, %f)", chosenLatLng.latitude, chosenLatLng.longitude);
        setCurrentLocation(chosenLatLng);
        // A negative zoomToUse means "keep the current zoom": the one-argument overload passes -1
        // and gets the camera's zoom, while DEFAULT_ZOOM passes 16.
        float zoomLevel = zoomToUse < 0 && googleMap.getCameraPosition() != null ?
                googleMap.getCameraPosition().zoom : zoomToUse;
        CameraPosition newCameraPosition = new CameraPosition.Builder()
                .target(chosenLatLng)
                .zoom(zoomLevel)
                .bearing(googleMap.getCameraPosition().bearing)
                .tilt(googleMap.getCameraPosition().tilt)
                .build();
        // The pin is updated before the animation ends, so selectedLocation leads the camera.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
        // The address comes back through showAddress.
        presenter.updateLocationAndFindAddressForLocation(chosenLatLng.latitude, chosenLatLng.longitude);
    }

    private void updatePinLocation(LatLng chosenLatLng) {
        updatePinLocation(chosenLatLng, -1f);
    }


    private void initMyLocation()
    {
        // When permission is already held, myLocationRequested stays false, so the map shows the
        // location layer without moving the camera.
        if (Utils.isLocationPermissionGranted()) {
            RocketMapFragmentPermissionsDispatcher.enableMyLocationWithPermissionCheck(this);
        } else {
            showLocationPermissionDialogAtStart();
        }
    }

    private void onMyLocationButtonCLick() {
        // Captured before the request, because the rationale answer changes once the user
        // responds.
        locationPermissionDismissedForever = isLocationPermissionDismissedForever();
        myLocationRequested = true;
        RocketMapFragmentPermissionsDispatcher.enableMyLocationWithPermissionCheck(this);
    }

    private boolean isLocationPermissionDismissedForever() {
        // True when the system would show no rationale for either location permission.
        return !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_COARSE_LOCATION);
    }

    private boolean onMyLocationButtonClick()
    {
        analyticUtils.sendLocationSearchAttemptedEvent("updateGPS");
        myLocationRequested = true;
        RocketMapFragmentPermissionsDispatcher.enableMyLocationWithPermissionCheck(this);
        // Returning false lets the map run its default action of centring on the user.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        // Only the request code and results are forwarded; the permission names are not used.
        RocketMapFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    public void enableMyLocation()
    {
        // Reached only through the dispatcher once permission is held, which setMyLocationEnabled
        // requires.
        googleMap.setOnMyLocationButtonClickListener(this::onMyLocationButtonClick);
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The native button replaces the custom one.
        nonNativeMyLocationButton.setVisibility(View.GONE);
        // Restyles the native button that has just appeared.
        customizeMyLocationButton();
        if (myLocationRequested) {
            goToMyLocation();
        }
    }

    @OnPermissionDenied({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void onPermissionDeniedLocation()
    {
        analyticUtils.sendLocationNativePermissionDeclinedEvent();
        // The custom button is shown again so the user can retry.
        enableMyLocationButton();
    }

    @OnNeverAskAgain({ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    void onPermissionDeniedForeverLocation()
    {
        nonNativeMyLocationButton.setVisibility(View.VISIBLE);
        // The dialog needs the snapshot taken on a custom-button click, so a denial from the
        // first-run prompt shows no dialog.
        if (locationPermissionDismissedForever) {
            showGoToPermissionsDialog();
        }
    }

    private void showGoToPermissionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.map_permission_dialog_title));
        builder.setMessage(getString(R.string.map_permission_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.map_permission_dialog_positive_button),
                        (dialog, id) -> presenter.openSettings())
                .setNegativeButton(getString(R.string.map_permission_dialog_negative_button),
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void openSettings() {
        // Opens the system settings page for the application named in the package URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(PACKAGE_PREFIX + "se.scmv.domrep"));
        startActivity(intent);
    }

    private void showLocationPermissionDialogAtStart() {
        if (shouldShowLocationPermissionDialogAtStart()) {
            // The flag is stored before asking, so the first-run prompt is attempted only while
            // the preference is unset.
            sharedPreferences.edit().putBoolean("MAP_FILTER_LOCATION_PERMISSION_SHOWN", true).apply();
            // If permission is granted, the camera then moves to the device location.
            myLocationRequested = true;
            RocketMapFragmentPermissionsDispatcher.enableMyLocationWithPermissionCheck(this);
        } else {
            enableMyLocationButton();
        }
    }

    private boolean shouldShowLocationPermissionDialogAtStart() {
        // All three must hold: the feature constant, a Marshmallow-or-later device, and no earlier
        // prompt recorded.
        return Constants.BUYER_LOCATION_ENABLED && Utils.isMarshMallowOrAbove()
                && !sharedPreferences.getBoolean("MAP_FILTER_LOCATION_PERMISSION_SHOWN", false);
    }

    private void enableMyLocationButton() {
        nonNativeMyLocationButton.setVisibility(View.VISIBLE);
        nonNativeMyLocationButton.setOnClickListener(l -> onMyLocationButtonCLick());
    }

    @Override
    public void onLocationPrimerDialogDismissed(boolean enabled)
    {
        Timber.d("Finished with location dialog, location was %s ", enabled ? "enabled" : "not enabled");
        if (enabled)
        {
            // Only moves the camera if a location permission is already held, as goToMyLocation
            // checks.
            goToMyLocation();
        }
    }

    @Override
    public void setLocation(double latitude, double longitude)
    {
        updatePinLocation(new LatLng(latitude, longitude));
        if (hasRadius)
        {
            // Recentres the circle immediately instead of waiting for camera move events.
            circle.setCenter(new LatLng(latitude, longitude));
        }
    }

    @Override
    public void setLocation(LatLng locationWithRadius)
    {
        // Only the pin moves; the circle follows through the camera move listener once the map has
        // settled for the first time.
        updatePinLocation(locationWithRadius);
    }

    @Override
    public PinLocation getSelectedLocation()
    {
        // Has a side effect: in buyer mode, the location and radius are persisted through the
        // presenter before the pin is returned.
        saveLocation();
        return selectedLocation;
    }

    private void saveLocation()
    {
        // The circle is null before the map is ready, so nothing is saved then.
        if (hasRadius && circle != null)
        {
            LocationWithRadius locationWithRadius = getLocation();
            presenter.saveLocation(locationWithRadius);
        }
    }

    @NonNull
    private LocationWithRadius getLocation()
    {
        // The radius is read from the circle, not from radiusInKms.
        LocationWithRadius locationWithRadius = new LocationWithRadius(selectedLocation.getLat(), selectedLocation.getLon(), getRadiusInKm());
        locationWithRadius.setAddress(selectedLocation.getAddress());
        return locationWithRadius;
    }

    public double getRadiusInKm()
    {
        // Needs the circle to exist; a circle of 5000 m gives 5.0.
        return circle.getRadius() / (double) ONE_THOUSAND_METERS_PER_KM;
    }

    private void initButterKnife(View view)
    {
        unbinder = ButterKnife.bind(this, view);
    }

    private void initDagger()
    {
        // Assumes the host activity is a RocketMapActivity.
        getRocketMapActivity().getMapComponent().inject(this);
    }

    private void initMap() {
        Intent intent = getRocketMapIntent();
        if (intent != null) {
            // Defaults when an extra is absent: not buyer, both coordinates undefined, and the
            // default radius.
            hasRadius = intent.getBooleanExtra("is_buyer", false);
            latitude = intent.getDoubleExtra("latitude", Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED);
            longitude = intent.getDoubleExtra("longitude", Constants.LATITUDE_OR_LONGITUDE_NOT_DEFINED);
            radiusInKms = intent.getDoubleExtra("radius", Constants.BuyerMapDefaultRadius);
        }
    }

    private void initPresenter() {
        presenter.setView(this);
        Intent intent = getRocketMapIntent();
        // Reads the same extra that set hasRadius.
        boolean isBuyer = intent.getBooleanExtra("is_buyer", false);
        presenter.setIsBuyer(isBuyer);
        if (hasRadius)
        {
            // In buyer mode the presenter may supply a stored location and radius through
            // showLocation.
            presenter.loadLocation();
        }
    }

    private void initMapFragment()
    {
        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, once the map is available.
        supportMapFragment.getMapAsync(this);
    }

    private RocketMapActivity getRocketMapActivity()
    {
        return (RocketMapActivity) getActivity();
    }

    private Intent getRocketMapIntent()
    {
        return getActivity().getIntent();
    }

    private void initRadiusSlider() {

        // The end labels come from the list's first and last entries; the plural form uses the
        // integer part, so 2.5 counts as 2.
        Double minimumRadiusValue = Constants.BUYER_MAP_RADIUS_VALUES.get(0);
        String minimumRadiusLabel = getResources()
                .getQuantityString(R.plurals.radius_label, minimumRadiusValue.intValue(), minimumRadiusValue);
        minimumRadius.setText(minimumRadiusLabel);

        Double maximumRadiusValue = Constants.BUYER_MAP_RADIUS_VALUES.get(Constants.BUYER_MAP_RADIUS_VALUES.size() - 1);
        String maximumRadiusLabel = getResources()
                .getQuantityString(R.plurals.radius_label, maximumRadiusValue.intValue(), maximumRadiusValue);
        maximumRadius.setText(maximumRadiusLabel);

        // Seek bar positions are indexes into the list, so N values give positions 0 to N-1.
        radiusSeekBar.setMax(Constants.BUYER_MAP_RADIUS_VALUES.size() - 1);
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the presenter, so the setProgress call below does not.
                if (fromUser) {
                    // Math.round turns 2.5 into 3.
                    int radius = (int) Math.round(Constants.BUYER_MAP_RADIUS_VALUES.get(progress));
                    presenter.setCircleRadiusAndAdjustZoom(radius);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // indexOf compares boxed doubles; a radius not in the list gives -1.
        radiusSeekBar.setProgress(Constants.BUYER_MAP_RADIUS_VALUES.indexOf(radiusInKms));
        // The circle is built after initLocation has set the pin, so it starts centred there.
        createCircle();
        // The presenter picks a zoom for the radius and calls setCircleRadiusAndAdjustZoom back.
        presenter.setCircleRadiusAndAdjustZoom(radiusInKms);
    }

    public void refreshInfoBar() {

        // The plural uses the integer part of the radius while the text shows the full value: 5.0
        // gives count 5 and "5.0". A null address becomes "".
        String radiusAndAddressLabel = getResources()
                .getQuantityString(R.plurals.radius_and_location_label, (int) radiusInKms, String.valueOf(radiusInKms),
                        StringUtils.isNullOrEmpty(selectedLocation.getAddress()) ? "" : selectedLocation.getAddress());
        radiusAndAddress.setText(radiusAndAddressLabel);
    }

    private void createCircle()
    {
        LatLng chosenLatLng = new LatLng(selectedLocation.getLat(), selectedLocation.getLon());
        // The radius is converted from km to metres; the stroke and fill use resource values.
        CircleOptions circleOptions = new CircleOptions()
                .center(chosenLatLng)
                .radius(radiusInKms * ONE_THOUSAND_METERS_PER_KM)
                .strokeWidth(getContext().getResources().getDimension(R.dimen.preview_map_circle_border_width))
                .strokeColor(ContextCompat.getColor(getContext(), R.color.seafoamBlueTwo))
                .fillColor(ContextCompat.getColor(getContext(), R.color.seafoamBlueTwo20));

        circle = googleMap.addCircle(circleOptions);
        circle.setVisible(true);
    }

    private void goToMyLocation() {
        // One of the two permissions is enough to continue.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat
                .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Timber.d("getBestLocation() ignoring location permission check failure");
            return;
        }

        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(
                getActivity());
        // The last known location can be null, for example with no recent fix, and then nothing
        // happens; the listener is tied to the activity.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                onMyLocationRetrieved(new LocationCoordinates(location));
            }
        });
    }

    private void onMyLocationRetrieved(LocationCoordinates location) {
        if (isLocationValid(location)) {
            // Jumps to DEFAULT_ZOOM first, then lets the presenter adjust the zoom.
            updatePinLocation(new LatLng(location.getLatitude(), location.getLongitude()), DEFAULT_ZOOM);
            presenter.adjustZoom();
        }
    }

    @SuppressLint("ResourceType")
    private void customizeMyLocationButton() {
        ImageView myLocationButton = getMyLocationButton();
        if (myLocationButton != null) {
            customiseMyLocationButton(myLocationButton);
        }
    }

    private void customiseMyLocationButton(ImageView myLocationButton) {
        myLocationButton.setBackgroundResource(R.drawable.white_circle);
        myLocationButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location));

        // Assumes the button sits in a RelativeLayout.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();
        int size = getResources().getDimensionPixelOffset(R.dimen.map_my_location_button_size);
        rlp.height = size;
        rlp.width = size;
        // Clears the top alignment and anchors the button bottom-right.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        int padding = getResources().getDimensionPixelOffset(R.dimen.map_my_location_button_padding);
        rlp.setMargins(0, 0, padding, padding);

        if (hasRadius)
        {
            // Buyer mode replaces the bottom margin with its own value.
            rlp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.my_location_bottom_margin_when_radius_present);
        }
    }

    @Nullable
    private ImageView getNativeMyLocationButton() {
        try
        {
            // The map's native my-location button is view id 2 inside the parent of view id 1
            View myLocationButton = supportMapFragment.getView().findViewById(Integer.parseInt("1"));
            View myLocationParent = (View) myLocationButton.getParent();
            return (ImageView) myLocationParent.findViewById(Integer.parseInt("2"));
        }
        catch (NullPointerException ex)
        {
            // A missing view makes the lookup throw, and the method returns null.
            Timber.w(ex.getLocalizedMessage());
            return null;
        }
    }

    @Nullable
    private ImageView getMyLocationButton() {
        // The native button exists only when the permission is held.
        if (Utils.isLocationPermissionGranted()) {
            return getNativeMyLocationButton();
        } else
        {
            return nonNativeMyLocationButton;
        }
    }

    private boolean isLocationValid(LocationCoordinates location) {
        // The only check is for null.
        return location != null;
    }

}
