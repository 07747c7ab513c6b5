package com.oblera.domain.messaging.ui.location;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.location.model.LocationAutocomplete;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The LocationAutocompleteAdapter is based on the RecycleView and fills it with location autocomplete
 * items depending on the user's Query {@link android.widget.EditText}. Every time a new Query is
 * being typed it updates the list and uses the {@link #listener} to call the
 * showLocationAutocompleteItemInMap <b>Method</b> and give back the corresponding user interaction.
 */
public class LocationAutocompleteAdapter extends RecyclerView.Adapter<LocationAutocompleteAdapter.LocationAutocompleteViewHolder> implements
                                                                                                 Filterable {

    /**
     * Shows location predictions for the search text. Filtering runs the predictions use case, and
     * clicks go to the listener.
     */
    private LatLngBounds latLngBounds;
    private AutocompleteFilter autocompleteFilter;
    private OnLocationAutocompleteItemClick listener;
    private GetLocationAutocompletePredictions getLocationAutocompletePredictions;
    @NonNull
    private List<LocationAutocomplete> locationAutocompleteList = new ArrayList<>();
    private GoogleApiClient googleApiClient;

    /**
     * Our constructor that needs to get passed the bounds, filter, the {@link #listener}
     * and the predictions use case.
     * @param latLngBounds    pass the latLngBounds, otherwise it's null.
     * @param autocompleteFilter sets the autocompleteFilter for limiting the results.
     * @param listener       implements the showLocationAutocompleteItemInMap <b>Method</b>.
     * @param getLocationAutocompletePredictions fetches the autocomplete predictions for a query.
     */
    public LocationAutocompleteAdapter(LatLngBounds latLngBounds,
                                       AutocompleteFilter autocompleteFilter,
                                       OnLocationAutocompleteItemClick listener,
                                       GetLocationAutocompletePredictions getLocationAutocompletePredictions) {
        this.latLngBounds = latLngBounds;
        this.autocompleteFilter = autocompleteFilter;
        this.listener = listener;
        this.getLocationAutocompletePredictions = getLocationAutocompletePredictions;
    }

    /**
     * Sets the bounds for all subsequent queries.
     */
    public void setLatLngBounds(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    /**
     * Sets the {@link GoogleApiClient} used for the Google Places autocomplete predictions. A client
     * that is null or not connected clears the current one.
     * @param googleApiClient object that connects to Google Play services.
     */
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // Only a connected client is kept. A null or disconnected one is stored as null.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            this.googleApiClient = null;
        } else {
            this.googleApiClient = googleApiClient;
        }
    }

    @Override
    public LocationAutocompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_location_autocomplete_item_view, parent, false);
        return new LocationAutocompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationAutocompleteViewHolder autocompleteViewHolder, int position) {
        autocompleteViewHolder.bind(locationAutocompleteList.get(position));
    }

    @Override
    public int getItemCount() {
        return locationAutocompleteList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            /**
             * Called by the autocompleteEditText while the user is typing and fetch autocomplete predictions
             * based on the user's query.
             * @param constraint user "add" words to the autocompleteEditText.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread. A null constraint returns results with null
                // values, which publishResults ignores, so the current list stays. An empty string
                // is not null, so it still queries.
                FilterResults results = new FilterResults();
                // Skip the autocomplete query if no constraints are given.
                if (constraint != null) {
                    // Query the autocomplete API retrieving places and statuses.
                    List<LocationAutocomplete> locationAutocompleteList = getLocationAutocompletePredictions.execute(googleApiClient,
                                                                                                                     constraint,
                                                                                                                     latLngBounds,
                                                                                                                     autocompleteFilter);
                    results.values = locationAutocompleteList;
                    results.count = locationAutocompleteList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // Runs on the main thread. The whole list is replaced, not merged, before
                    // notifying.
                    locationAutocompleteList = (List<LocationAutocomplete>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Holds the item view together with its address and city TextViews.
     */
    public class LocationAutocompleteViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView address;
        public final TextView city;

        public LocationAutocompleteViewHolder(View view) {
            super(view);
            this.view = view;
            this.address = view.findViewById(R.id.mc_location_autocomplete_address);
            this.city = view.findViewById(R.id.mc_location_autocomplete_city);
        }

        public void bind(LocationAutocomplete locationAutocomplete) {
            address.setText(locationAutocomplete.getAddress());
            // Visibility is set in both branches because holders are recycled. A hidden city row
            // from an earlier item must be shown again.
            if (ObjectsUtils.isEmpty(locationAutocomplete.getCity())) {
                city.setVisibility(View.GONE);
            } else {
                city.setVisibility(View.VISIBLE);
                city.setText(locationAutocomplete.getCity());
            }
            // Passes the user selected item to the listener.
            view.setOnClickListener(v -> listener.showLocationAutocompleteItemInMap(locationAutocomplete));
        }
    }

    /**
     * This listener will guide us to the actual map with the user selected location autocomplete item.
     */
    public interface OnLocationAutocompleteItemClick {
        void showLocationAutocompleteItemInMap(LocationAutocomplete locationAutocomplete);
    }
}
