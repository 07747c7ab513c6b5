/*
 * Location field that swaps between two stacked views: a text prompt when no pin is set, and a map
 * preview once one is. Tapping the prompt, the map card or the address area asks the step fragment
 * to open a map picker with the current pin. A pin arrives either through setValue, as a JSON
 * object with lat and lon, or through showMap; either one switches to the map view. getValue
 * returns the pin in the same JSON shape, or null when there is no pin or the pin is invalid.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.ui.PreviewMapView;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;
import com.oblera.android.rocket.rest.model.ads.PinLocation;

public class MapPickerField extends Field {

    private Fragment fragmentStep;
    /**
     * Current pin; null means no location has been chosen, which is exactly what isEmpty reports.
     */
    private PinLocation location;
    private LinearLayout layoutNoLocationView;
    private TextInputField textInputField;
    private RelativeLayout rootLayout;
    private PreviewMapView previewMapView;
    private RelativeLayout layoutWithLocationView;

    public interface MapPickerInterface {
        void startMapActivity(PinLocation location);
    }

    public MapPickerField(Context context,
                          FieldDefinition fieldDefinition,
                          Fragment stepFragment) {
        super(context, fieldDefinition);
        // Must be set before initMapView, which takes the fragment manager from it.
        this.fragmentStep = stepFragment;
        this.location = null;
        // Both child views are built before showLocationView touches them and before buildView
        // adds them to the root.
        initMapView();
        initLayoutNoLocation();
        showLocationView(false);
        buildView();
    }

    private void showLocationView(boolean show) {
        // Exactly one of the two views is visible at a time.
        layoutNoLocationView.setVisibility(show ? View.GONE : View.VISIBLE);
        layoutWithLocationView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initLayoutNoLocation() {
        layoutNoLocationView = new LinearLayout(context);
        View.inflate(context, R.layout.view_no_location, layoutNoLocationView);

        textInputField = layoutNoLocationView.findViewById(R.id.noLocationText);
        textInputField.setError(null);
        textInputField.setTitle(fieldDefinition.getTitle());

        EditText hintView = layoutNoLocationView.findViewById(R.id.noLocationHint);
        hintView.setOnClickListener(item -> startMapActivity());
        hintView.setHint(fieldDefinition.getHint());

        // Hidden here; the constructor then makes it visible through showLocationView(false).
        layoutNoLocationView.setVisibility(View.GONE);
    }

    private void initMapView() {
        layoutWithLocationView = new RelativeLayout(context);
        final int padding = (int) context.getResources().getDimension(R.dimen.northstar_padding_default);
        layoutWithLocationView.setPadding(0, padding, 0, padding);

        previewMapView = new PreviewMapView(context);
        previewMapView.init(fragmentStep.getFragmentManager());
        previewMapView.setSecurityMessage(R.string.location_security_message_form);

        RelativeLayout mapCardLayout = previewMapView.findViewById(R.id.card_layout);
        // A plain view added on top of the map card takes the taps, so they open the picker.
        View mapView = new View(context);
        mapView.setOnClickListener((view) -> startMapActivity());
        mapCardLayout.addView(mapView);

        LinearLayout addressLayout = previewMapView.findViewById(R.id.detail_location_layout);
        addressLayout.setOnClickListener((view) -> startMapActivity());

        layoutWithLocationView.addView(previewMapView);
        layoutWithLocationView.setVisibility(View.GONE);
    }

    @Override
    public JsonObject getValue() {
        return getLocationAsJson(location);
    }

    @Override
    public void setValue(Object value) {
        if (value instanceof JsonObject) {
            this.location = new PinLocation();
            final JsonObject jsonObject = (JsonObject) value;
            // The object must contain numeric lat and lon members; both are read without checks.
            this.location.setLat(jsonObject.get("lat").getAsDouble());
            this.location.setLon(jsonObject.get("lon").getAsDouble());
            showMap(this.location);
        }
    }

    private void buildView() {
        rootLayout = new RelativeLayout(context);

        rootLayout.addView(layoutWithLocationView);
        rootLayout.addView(layoutNoLocationView);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public boolean isEmpty() {
        return location == null;
    }

    private void startMapActivity() {
        if (fragmentStep instanceof MapPickerInterface) {
            MapPickerInterface pickerInterface = (MapPickerInterface) fragmentStep;
            // Passes the current pin, which is null before any location is chosen.
            pickerInterface.startMapActivity(this.location);
        }
    }

    @Override
    public void clear() {
        // Only the pin is dropped; the map view stays shown until a new location arrives.
        this.location =  null;
    }

    @Override
    public void showError() {
        // A definition without a validation has no error message to show.
        if (fieldDefinition.getValidation() != null) {
            textInputField.setError(fieldDefinition.getValidation().getErrorMessage());
        }
    }

    @Override
    public void hideError() {
        if (textInputField != null) {
            textInputField.setError(NO_ERROR);
        }
    }

    @Override
    public boolean isValid() {
        // isEmpty is checked first, so isInvalid is never called on a null pin.
        return !isEmpty() && !location.isInvalid();
    }

    public void showMap(PinLocation location) {
        this.location = location;
        previewMapView.setLocation(this.location);
        showLocationView(true);
    }

    private JsonObject getLocationAsJson(PinLocation location) {
        // Example: a pin at lat 1.5, lon 2.0 gives an object with lat 1.5 and lon 2.0; an invalid
        // pin gives null even though isEmpty is false.
        if (location != null && !location.isInvalid()) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lat", location.getLat());
            jsonObject.addProperty("lon", location.getLon());
            return jsonObject;
        } else {
            return null;
        }
    }
}
