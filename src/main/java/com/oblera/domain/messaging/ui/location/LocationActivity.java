package com.oblera.domain.messaging.ui.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.oblera.domain.messaging.model.LocationAddress;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.error.ErrorUI$$CC;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareRelativeLayout;
import com.oblera.domain.messaging.ui.location.model.LocationAutocomplete;
import com.oblera.domain.messaging.ui.presenters.LocationPresenter;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Map screen for picking a location to send. The camera target is the chosen point: each time the
 * camera stops, that point is reverse-geocoded into the marker bubble. Send passes the camera
 * target to the presenter, and a successful send returns the location as this activity's result.
 * The bottom sheet with search is only built in portrait.
 */
public class LocationActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
                                                                   GoogleApiClient.OnConnectionFailedListener,
                                                                   OnMapReadyCallback,
                                                                   LocationAutocompleteAdapter.OnLocationAutocompleteItemClick,
                                                                   LocationPresenter.Ui {

    /**
     * Request code passed with the fine location permission request.
     */
    private static final int LOCATION_REQUEST_CODE = 303;
    /**
     * Pixels, not dp: the marker and bubble rise by 100 px while the camera moves.
     */
    private static final int ANIMATION_Y_TRANSLATION = -100;
    private static final int ANIMATION_DURATION_IN_MILLISECONDS = 200;
    private static final int CAMERA_ZOOM_LEVEL = 15;
    private static final int BUBBLE_ANIMATION_DOWN_DELAY = 200;
    /**
     * Half-width of the autocomplete bias box, in degrees. One degree of latitude is about 111 km,
     * so the box is roughly 222 km tall.
     */
    private static final double LOCATION_RADIUS_DEGREES = 1;
    /**
     * Applied through setMargins, so this is 30 px, not dp.
     */
    private static final int CURRENT_LOCATION_BUTTON_MARGIN = 30;
    private static final int CURRENT_LOCATION_TOP_MARGIN_IN_DP = 100;
    /**
     * Index into getCompoundDrawables(), which returns left, top, right, bottom, so 2 is the
     * right-hand clear icon.
     */
    private static final int DRAWABLE_RIGHT = 2;
    private ImageView mapCustomMarker;
    private TextView markerBubbleTitle;
    private LinearLayout linearLayoutBubble;
    private GoogleApiClient googleApiClient;
    private Location lastKnownLocation;
    private Geocoder geocoder;
    private String name;
    private String address;
    private String placeName;
    private LatLng currentLatLngPosition;

    private View mapView;
    private GoogleMap googleMap;
    private BottomSheetBehavior bottomSheetBehavior;
    private EditText autocompleteEditText;
    private LocationAutocompleteAdapter autocompleteAdapter;
    private LinearLayout autocompleteLayoutContent;
    private RecyclerView autocompleteRecyclerView;

    private KeyboardAwareRelativeLayout rootView;

    private GetLocationAutocompletePredictions getLocationAutocompletePredictions;
    private LocationPresenter locationPresenter;
    @NonNull
    private ScreenUtils screenUtils;
    /**
     * After loading the asynchronous operation for finding the place details based on the selected
     * location autocomplete item we use this callback in order to move the camera to the corresponding
     * {@link LatLng} and also update the bottomsheet title to display the selected location
     * autocomplete item name.
     */
    private ResultCallback<PlaceBuffer> updatePlaceDetailsCallback = places -> {
        // On failure the camera and bubble stay where they were. Only the log records it.
        if (!places.getStatus().isSuccess()) {
            Timber.e("Place query did not complete. Error: %s", places.getStatus().toString());
            places.release();
            return;
        }
        // Selecting the first object buffer.
        final Place place = places.get(0);
        updateLocationPosition(place);
        places.release();
    };

    static {
        // Runs once when the class loads, before any instance inflates a layout. AppCompat then
        // allows vector drawables from resources, which the search icon selector set below relies
        // on.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_location_activity);
        MessagingUIObjectLocator objectLocator = MessagingUI.getInstance().getObjectLocator();
        // The presenter and screenUtils must exist before initUiComponents, which calls
        // screenUtils.isPortrait.
        this.locationPresenter = objectLocator.provideLocationPresenter(this);
        this.getLocationAutocompletePredictions = objectLocator.provideGetLocationAutocompletePredictions();
        screenUtils = objectLocator.provideScreenUtils();
        geocoder = new Geocoder(this);
        initUiComponents();
        // Must follow initUiComponents, because the listener uses rootView and
        // bottomSheetBehavior.
        initKeyBoardListener();
        // Built last: onConnected hands the client to autocompleteAdapter, which initUiComponents
        // creates in portrait.
        buildGoogleApiClient();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUiComponents() {
        rootView = findViewById(R.id.mc_root_view_location);
        ImageView closeButton = findViewById(R.id.mc_location_close);
        mapCustomMarker = findViewById(R.id.mc_location_marker);
        linearLayoutBubble = findViewById(R.id.mc_linear_layout_bubble);
        Button sendLocationButton = findViewById(R.id.mc_send_location_button);
        markerBubbleTitle = findViewById(R.id.mc_location_marker_title);
        if (screenUtils.isPortrait(this)) {
            bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.mc_container_bottom_sheet));
            autocompleteEditText = findViewById(R.id.mc_autocomplete_edit_text);
            autocompleteEditText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (MessagingExtensionsKt.isNotNull(autocompleteEditText.getCompoundDrawables()[DRAWABLE_RIGHT])) {
                        // A tap counts as a clear tap when its x is within the icon's width of the
                        // field's right edge. For example, right 1000 and icon width 72 gives x >=
                        // 928. Returning true consumes the tap so the cursor does not move.
                        if (event.getRawX() >= (autocompleteEditText.getRight()
                                                - autocompleteEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                                                                                                             .width())) {
                            autocompleteEditText.setText("");
                            autocompleteEditText.setFocusableInTouchMode(true);
                            autocompleteEditText.requestFocus();
                            screenUtils.setSoftKeyboardVisibility(this, true, autocompleteEditText);
                            return true;
                        }
                    }
                }
                return false;
            });
            LinearLayout useMyCurrentButton = findViewById(R.id.mc_use_my_current_location);
            autocompleteLayoutContent = findViewById(R.id.mc_autocomplete_layout_content);
            autocompleteRecyclerView = findViewById(R.id.mc_autocomplete_recycler_view);
            autocompleteLayoutContent.getViewTreeObserver()
                                     .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                         @Override
                                         public void onGlobalLayout() {
                                             // removeOnGlobalLayoutListener only exists from API
                                             // 16. Either branch removes the listener, so the peek
                                             // height is measured once, after the first layout.
                                             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                 autocompleteLayoutContent.getViewTreeObserver()
                                                                          .removeGlobalOnLayoutListener(this);
                                             } else {
                                                 autocompleteLayoutContent.getViewTreeObserver()
                                                                          .removeOnGlobalLayoutListener(this);
                                             }
                                             // Use the content height as the bottom sheet peek height.
                                             bottomSheetBehavior.setPeekHeight(autocompleteLayoutContent.getMeasuredHeight());
                                         }
                                     });

            // Method will be called when a BottomSheet changes it's state.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Hide the soft keyboard once the BottomSheet is collapsed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        screenUtils.setSoftKeyboardVisibility(LocationActivity.this, false, null);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Not necessary for the logic.
                }
            });
            /*
                Whenever the user writes something in the autocompleteEditText while the bottomsheet is expanded,
                it should filter the query and fill accordingly the RecyclerView with the new items.
             */
            autocompleteEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This runs on every change, including the setText calls in
                    // updateLocationPosition and showLocationInfo. Those calls also start a query
                    // with the place or address name.
                    autocompleteAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Show the clear icon only while there is some text.
                    int drawableRight = (autocompleteEditText.getText()
                                                             .toString()
                                                             .isEmpty()) ? 0 : R.drawable.ic_close_grey_24dp;
                    // A resource id of 0 means no drawable, so the right slot is empty while the
                    // field is empty.
                    autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_search_autocomplete_icon_selector,
                                                                                 0,
                                                                                 drawableRight,
                                                                                 0);
                }
            });
            // Starts with no bounds and no filter. Bounds arrive on each camera idle, and the
            // client arrives in onConnected.
            autocompleteAdapter = new LocationAutocompleteAdapter(null, null, this, getLocationAutocompletePredictions);
            // Request permission if necessary and get the device location.
            useMyCurrentButton.setOnClickListener(v -> {
                if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                }
                if (googleMap != null) {
                    // Turn on the My Location layer and the related control on the map.
                    updateLocationUI();
                    // Get the current location of the device and set the position of the map.
                    getDeviceLocation();
                }
                // The camera moves only when a fix is known and the map is ready. Otherwise the
                // tap changes nothing on the map.
                if (lastKnownLocation != null && googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(),
                                                                                         lastKnownLocation.getLongitude()),
                                                                              CAMERA_ZOOM_LEVEL));
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }

        closeButton.setOnClickListener(v -> finish());
        sendLocationButton.setOnClickListener(v -> {
            if (googleMap != null) {
                // Sends the camera target, not a geocoded point. name and address may be null
                // here, before any geocode result or after showLocationInfoError.
                locationPresenter.createLocation(name, address, googleMap.getCameraPosition().target);
            }
        });
    }

    private void initKeyBoardListener() {
        // Lets detect when keyboard is visible depending on the available height of the EditText parent (rootView).
        rootView.setListener(isVisible -> {
            if (!isVisible) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Method to initialize the GoogleApiClient.
     */
    protected synchronized void buildGoogleApiClient() {
        // Initialize the GoogleApiClient.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                                                           .addConnectionCallbacks(this)
                                                           .addApi(LocationServices.API)
                                                           .addApi(Places.GEO_DATA_API)
                                                           .addApi(Places.PLACE_DETECTION_API)
                                                           .build();
        googleApiClient.connect();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        setLocationButtonPosition();
        if (screenUtils.isPortrait(this)) {
            // Set an adapter once the map is ready.
            autocompleteRecyclerView.setAdapter(autocompleteAdapter);
        }
        // Any camera movement lifts the marker and hides the bubble. Idle drops them back, then
        // geocodes and re-biases autocomplete for the new target.
        this.googleMap.setOnCameraMoveStartedListener(id -> markerAndBubbleAnimationUp());
        this.googleMap.setOnCameraIdleListener(() -> {
            // Method that animates the markerBubble down after camera stops moving.
            markerAndBubbleAnimationDown();
            showLocationInfoInBubble();
            updateAutocompleteLatLngBounds();
        });
        // Update the My Location layer and request the current device location.
        updateLocationUI();
        getDeviceLocation();
    }

    /**
     * Method to enable the current location on the map whenever the user grants the required permissions.
     */
    private void updateLocationUI() {
        // Returns early when the map is not ready. onMapReady calls this again once it is.
        if (googleMap == null) {
            return;
        }

        // If the permission is granted, enable the My Location layer.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            // Outside portrait mode, let's display the myLocation button.
            if (screenUtils.isPortrait(this)) {
                // Portrait has its own "use my current location" row, so the built-in button is
                // hidden there.
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            } else {
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            }
        } else {
            // Disable the my location layer on the map.
            googleMap.setMyLocationEnabled(false);
            // Cleared so that a fix obtained before permission was lost cannot move the camera.
            lastKnownLocation = null;
        }
    }

    /**
     * Method to get the current device location if permissions were granted.
     * It also updates the map position center to the current location.
     */
    @SuppressWarnings("ResourceType")
    private void getDeviceLocation() {
        // Get the current location of the device and set the position of the map.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastLocation can return null when the device has no recent fix. The camera then
            // stays where it is.
            lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }
        // Map Padding to set the camera target at proper screen location.
        if (googleMap != null) {
            // Top padding moves the camera target to the centre of the padded area. With 100 dp of
            // padding, the target sits 50 dp below the view's centre.
            googleMap.setPadding(0, screenUtils.convertDpToPixels(CURRENT_LOCATION_TOP_MARGIN_IN_DP, this), 0, 0);
        }
        if (lastKnownLocation != null && googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(),
                                                                                 lastKnownLocation.getLongitude()),
                                                                      CAMERA_ZOOM_LEVEL));
        }
    }

    /**
     * The following part sets the "My Location" button on the map vertically at the bottom right location.
     */
    private void setLocationButtonPosition() {
        // Runs only when mapView was stored in onConnected and the looked-up child view exists.
        // Otherwise the button keeps its default place.
        if (mapView != null && mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view.
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it on bottom right.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 removes the top rule. Without that, both the top and bottom rules would
            // apply.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Position the recenter button.
            layoutParams.setMargins(0, 0, CURRENT_LOCATION_BUTTON_MARGIN, CURRENT_LOCATION_BUTTON_MARGIN);
        }
    }

    /**
     * This method animates the selected marker and the bubble with the address to fix them in the digital
     * map. In this scenario both elements animate up and hide the linear layout bubble as well.
     */
    private void markerAndBubbleAnimationUp() {
        // setStartDelay(0) is needed because the view's animator keeps the 200 ms delay set by the
        // down animation. Without it, the lift would lag by 200 ms.
        linearLayoutBubble.animate().translationY(ANIMATION_Y_TRANSLATION).setDuration(ANIMATION_DURATION_IN_MILLISECONDS).setStartDelay(0).alpha(0.0f);
        mapCustomMarker.animate().translationY(ANIMATION_Y_TRANSLATION).setDuration(ANIMATION_DURATION_IN_MILLISECONDS);
    }

    /**
     * This method comes right after camera stops moving to show the restored marker and the linear
     * layout again including the actual address that we have to fix in the map. Here also a delay
     * was added in order to create the ilusion that the marker and its corresponding elements
     * "hit" the ground.
     */
    private void markerAndBubbleAnimationDown() {
        linearLayoutBubble.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 so the fade always starts from invisible, even if the lift was cut
        // short.
        linearLayoutBubble.setAlpha(0);
        // The bubble starts 200 ms after the marker, so the marker lands first and the bubble
        // follows.
        linearLayoutBubble.animate().translationY(0).setDuration(ANIMATION_DURATION_IN_MILLISECONDS).setStartDelay(BUBBLE_ANIMATION_DOWN_DELAY).alpha(1.0f);
        mapCustomMarker.animate().translationY(0).setDuration(ANIMATION_DURATION_IN_MILLISECONDS);
    }

    /**
     * After loading the asynchronous operation for finding the place details based on the selected
     * location autocomplete item we use this method in order to update the position of the camera.
     * @param place Object that contains the place details.
     */
    private void updateLocationPosition(Place place) {
        // Get the selected place name and formatted address, this variable is used later to set the location bubble infoWindow.
        placeName = (String) place.getName();
        address = (String) place.getAddress();
        // Collapses the bottomSheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Move the camera into the position of the selected place.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), CAMERA_ZOOM_LEVEL));
        /*
            Show the selected location autocomplete item name as the blurred title of the bottomSheet.
            When dragging the bubble up and down we also have to update the name of the autocompleteEditText.
         */
        autocompleteEditText.setText(placeName);
    }

    /**
     * This method is being updated every time the camera position changes in the map. Once it stops
     * moving, call geocoder and display address.
     */
    private void showLocationInfoInBubble() {
        if (googleMap != null) {
            currentLatLngPosition = googleMap.getCameraPosition().target;
            getGeocoderAddress();
        }
    }

    /**
     * Adds lat-lng bounds used to bias autocompletion. Whenever the user changes the map camera, we
     * quickly update the result bounds to show Google maps predictions.
     */
    private void updateAutocompleteLatLngBounds() {
        if (screenUtils.isPortrait(this)) {
            if (currentLatLngPosition != null) {
                autocompleteAdapter.setLatLngBounds(latLngBoundsForCurrentLocation(currentLatLngPosition, LOCATION_RADIUS_DEGREES));
            }
        }
    }

    /**
     * Creates latLngBounds based on the current map location, it is later on called on the method
     * {@code updateAutocompleteLatLngBounds} in order to pass it to the autocompleteAdapter and display
     * the corresponing results inside the RecyclerView.
     */
    private LatLngBounds latLngBoundsForCurrentLocation(LatLng currentLatLng, double radius) {
        // Based on desired radius obtain the corresponding NorthEast latLng and SouthWest latLng.
        LatLng mNe = new LatLng(currentLatLng.latitude + radius, currentLatLng.longitude + radius);
        LatLng mSw = new LatLng(currentLatLng.latitude - radius, currentLatLng.longitude - radius);
        return LatLngBounds.builder().include(mNe).include(mSw).build();
    }

    /**
     * Call to geocode service to get the coordinates.
     */
    private void getGeocoderAddress() {
        if (geocoder != null) {
            // Skips only the exact point (0, 0). For example, (0, 12.5) is still geocoded.
            if (currentLatLngPosition.latitude != 0 || currentLatLngPosition.longitude != 0) {
                locationPresenter.formatAndShowAddress(geocoder, currentLatLngPosition.latitude, currentLatLngPosition.longitude);
            }
        }
    }

    @Override
    public void showLocationInfo(LocationAddress locationAddress) {
        // Set the location name for displaying it in the marker bubble.
        name = locationAddress.getShortAddress();
        address = locationAddress.getFormattedAddress();
        // In case we are selecting a place name from the autocomplete list we use this variable.
        if (placeName != null) {
            name = placeName;
            placeName = null;
        }
        markerBubbleTitle.setText(name);
        // Also set the autocomplete text on the bottomSheet title for keeping the same types of items.
        if (screenUtils.isPortrait(this)) {
            autocompleteEditText.setText(name);
        }
    }

    @Override
    public void showLocationInfoError(Throwable throwable) {
        Timber.e(throwable, "showLocationInfoError() ");
        if (currentLatLngPosition != null) {
            // The bubble falls back to raw coordinates. name and address are cleared so a send
            // does not reuse the previous place's text.
            markerBubbleTitle.setText(getString(R.string.mc_location_coordinates,
                                                currentLatLngPosition.latitude,
                                                currentLatLngPosition.longitude));
        }
        name = null;
        address = null;
    }

    @Override
    public void sendLocation(@NonNull com.oblera.domain.messaging.ui.location.model.Location location) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The location goes into the result extras under the key "LOCATION_DATA".
        bundle.putParcelable("LOCATION_DATA", location);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void sendLocationError() {
        Snackbar.make(rootView, R.string.mc_location_send_location_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onConnected(Bundle bundle) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id
                                                                                               .mc_location_map_fragment);
        // Stored before getMapAsync, so setLocationButtonPosition can find it in onMapReady. The
        // map is only requested after the client connects, so getDeviceLocation there has a
        // connected client.
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);
        if (screenUtils.isPortrait(this)) {
            // Once the googleApiClient is ready we can init its adapter.
            autocompleteAdapter.setGoogleApiClient(googleApiClient);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.e("Google Places API connection failed with error code: %s", connectionResult.getErrorCode());
        Toast.makeText(this, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(),
                       Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (screenUtils.isPortrait(this)) {
            // Clearing the client here makes predictions run without a client until the next
            // onConnected.
            autocompleteAdapter.setGoogleApiClient(null);
        }
        Timber.e("Google Places API connection suspended.");
    }

    /**
     * Method called from the LocationAutocompleteAdapter as a callback in case an item was selected
     * by the user.
     * @param locationAutocomplete object that includes the place autocomplete information.
     */
    @Override
    public void showLocationAutocompleteItemInMap(LocationAutocomplete locationAutocomplete) {
        /*
        Request details of the places in order to update showLocationInfoInBubble the current location position, present the
        correct address, display the corresponding marker and update the location bubble infoWindow.
         */
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(googleApiClient, locationAutocomplete.getPlaceId().toString());
        // Once it finishes loading the place details we show the selected result in the map.
        placeResult.setResultCallback(updatePlaceDetailsCallback);
        // The sheet collapses at once. The camera moves only when the place details callback
        // arrives.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE && googleMap != null) {
            updateLocationUI();
            getDeviceLocation();
        }
    }

    @Override
    public void onBackPressed() {
        // Null in landscape, where no sheet exists, so back then finishes the activity directly.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showGenericError(UiError uiError) {
        ErrorUI$$CC.showGenericError(this, uiError);
    }
}
