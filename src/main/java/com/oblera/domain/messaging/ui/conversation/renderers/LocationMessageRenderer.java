/*
 * Renders a location message as a map with a single marker, a title and directions text. The
 * constructor starts the map view and requests the map asynchronously, so the map and the message
 * can arrive in either order. Both onMapReady and render hand the stored message to the location
 * presenter when the other half is already present. The presenter then drives the display through
 * moveCameraToPosition, showLocationName and showLocationDirection. The host must forward
 * lifecycle events to the map view through the onStart to onSaveInstanceState methods, and each
 * one logs a RuntimeException instead of rethrowing it.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.location.LocationMessageClickListener;
import com.oblera.domain.messaging.ui.presenters.LocationMessagePresenter;
import com.oblera.domain.messaging.ui.utils.BitmapExtractor;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.views.RoundedMapView;

import timber.log.Timber;

import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap;
import static com.oblera.domain.messaging.utils.ObjectsUtils.isNonNull;

public class LocationMessageRenderer extends AbstractMessageRenderer<Message>
        implements OnMapReadyCallback, LocationMessageClickListener.IntentOpener, LocationMessagePresenter.Ui {

    /**
     * Fixed zoom used every time the camera is centred on a location; higher values show a smaller
     * area.
     */
    private static final int ZOOM_LEVEL = 16;

    @NonNull
    private final RoundedMapView mapView;

    @NonNull
    private final TextView titleTextView;

    @NonNull
    private final LinearLayout messageContainer;

    @NonNull
    private final BitmapExtractor bitmapExtractor;

    /**
     * Kept so moveCameraToPosition can remove the previous marker before adding the next one.
     */
    private Marker placeMarker;

    /**
     * Null until onMapReady runs; camera moves are skipped while it is null.
     */
    private GoogleMap googleMap;

    private LocationMessagePresenter locationMessagePresenter;
    /**
     * Last rendered message; onMapReady uses it when the map arrives after render, and showMessage
     * renders it again.
     */
    private Message message;

    public LocationMessageRenderer(@NonNull View rootView, @Nullable Bundle savedInstanceState,
                                   @NonNull RequestManager requestManager,
                                   @NonNull MessagingImageResourceProvider uiOptions,
                                   @NonNull BitmapExtractor bitmapExtractor) {
        // The same image bubble fills the first and grouped slots of each direction, so grouping
        // never changes the bubble of a location message.
        super(rootView, R.drawable.mc_conversation_message_bubble_in_with_image,
                R.drawable.mc_conversation_message_bubble_in_with_image,
                R.drawable.mc_conversation_message_bubble_out_with_image,
                R.drawable.mc_conversation_message_bubble_out_with_image,
                requestManager, uiOptions);

        this.mapView =  rootView.findViewById(R.id.mc_message_map_view);
        this.titleTextView = rootView.findViewById(R.id.mc_location_message_title);
        this.messageContainer = rootView.findViewById(R.id.mc_location_message_container);
        this.bitmapExtractor = bitmapExtractor;

        // A RuntimeException from map setup is logged rather than thrown, so the row is still
        // built, but onMapReady may then never run and the map stays empty.
        try {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        } catch (RuntimeException e) {
            Timber.e(e);
        }
    }

    public static LocationMessageRenderer create(@NonNull View rootView, @Nullable Bundle savedInstanceState,
                                                 @NonNull RequestManager requestManager,
                                                 @NonNull MessagingImageResourceProvider uiOptions,
                                                 @NonNull BitmapExtractor bitmapExtractor) {
        return new LocationMessageRenderer(rootView, savedInstanceState, requestManager, uiOptions, bitmapExtractor);
    }

    @Override
    protected View getDecorateViewContent() {
        return messageContainer;
    }

    /**
     * Must be called before render, because render calls the location presenter without a null
     * check.
     */
    public void bind(LocationMessagePresenter locationMessagePresenter) {
        this.locationMessagePresenter = locationMessagePresenter;
    }

    /**
     * If render already ran, the stored message is passed to the presenter here. Otherwise
     * render's own presenter call covers it, and any camera moves made before this point were
     * skipped.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (isNonNull(locationMessagePresenter) && isNonNull(message)) {
            locationMessagePresenter.onMapReady(message);
        }

        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    public void moveCameraToPosition(String title, final LatLng position) {
        // Does nothing until the map is ready, or when no position is given.
        if (isNonNull(googleMap) && isNonNull(position)) {

            // Removing the old marker and clearing the map keeps at most one marker when a reused
            // row is bound to another location.
            if (isNonNull(placeMarker)) {
                placeMarker.remove();
                googleMap.clear();
            }

            Bitmap bitmap = bitmapExtractor.getBitmapFromVectorDrawable(getContext(),
                    R.drawable.ic_location_marker);

            MarkerOptions markerOptions = new MarkerOptions().position(position).title(title);

            // If the vector icon cannot be converted to a bitmap, the marker keeps the map's
            // default icon.
            if (isNonNull(bitmap)) {
                markerOptions.icon(fromBitmap(bitmap));
            }

            placeMarker = googleMap.addMarker(markerOptions);

            // Centres on the new position at ZOOM_LEVEL without animation, then reveals the map
            // view.
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(position, ZOOM_LEVEL);
            googleMap.moveCamera(zoom);

            mapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLocationName(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void showLocationDirection(String directions) {
        // Directions are written into the inherited message text view in place of plain message
        // text.
        messageContent.setText(directions);
    }

    @Override
    public void render(@NonNull Message message, int density) {
        super.render(message, density);

        this.message = message;

        // Runs on every render; setOnClickListener replaces the previous listener, so listeners do
        // not pile up.
        bindViewListeners();

        if (isNonNull(this.message)) {
            messagePresenter.render(this.message);
            locationMessagePresenter.render(this.message);
        }

    }

    private void bindViewListeners() {
        messageContent.setOnClickListener(view -> messagePresenter.onContentClick());
    }

    /**
     * The text argument is not displayed. Instead the location presenter renders the stored
     * message again, but only when both the presenter and the message are set.
     */
    @Override
    public void showMessage(String textMessage) {

        if (isNonNull(locationMessagePresenter) && isNonNull(message)) {
            locationMessagePresenter.render(message);
        }
    }

    /**
     * Each forwarder below calls the matching map view lifecycle method and logs a
     * RuntimeException instead of letting it crash the screen.
     */
    public void onStart() {
        try {
            mapView.onStart();
        } catch (RuntimeException e) {
            Timber.e(e, "onStart()");
        }
    }

    public void onResume() {
        try {
            mapView.onResume();
        } catch (RuntimeException e) {
            Timber.e(e, "onResume()");
        }
    }

    public void onPause() {
        try {
            mapView.onPause();
        } catch (RuntimeException e) {
            Timber.e(e, "onPause()");
        }
    }

    public void onDestroy() {
        try {
            mapView.onDestroy();
        } catch (RuntimeException e) {
            Timber.e(e, "onDestroy()");
        }
    }

    public void onLowMemory() {
        try {
            mapView.onLowMemory();
        } catch (RuntimeException e) {
            Timber.e(e, "onLowMemory()");
        }
    }

    public void onStop() {
        try {
            mapView.onStop();
        } catch (RuntimeException e) {
            Timber.e(e, "onStop()");
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        try {
            mapView.onSaveInstanceState(bundle);
        } catch (RuntimeException e) {
            Timber.e(e, "onSaveInstanceState(...)");
        }
    }

    @Override
    public void openIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showErrorView(boolean invalidAttachment) {

    }
}
