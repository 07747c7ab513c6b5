/*
 * Lets the user pick a country calling code and hands it back to the caller as an activity result.
 * The injected presenter holds this view between onStart and onStop and drives the screen through
 * showCountryCodes, setLoading and showGenericError. The adapter and a SearchFilter share the
 * flattened row list: showCountryCodes gives the list to both, and each keystroke filters it and
 * replaces the adapter's rows. Tapping a country puts its calling code and name into the result
 * intent and finishes the screen. Callers read these back with the two static getters.
 */
package com.oblera.android.rocket.features.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;
import com.oblera.android.rocket.northstarui.components.LoadingScreen;
import com.oblera.android.rocket.northstarui.components.textinput.SearchField;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryCodeSelectionActivity extends AppCompatActivity implements CountryCodeSelectionPresenter.View {

    /**
     * Result keys are written on a row tap and read by the static getters, so both sides must use
     * these same constants.
     */
    private static final String CALLING_CODE_RESULT_KEY = "CALLING_CODE_RESULT_KEY";
    private static final String COUNTRY_NAME_RESULT_KEY = "COUNTRY_NAME_RESULT_KEY";
    /**
     * Carries an optional analytics event name; null or empty means no search event is ever sent.
     */
    private static final String SEARCH_TRACK_ANALYTICS_EVENT_PARAMETER = "SEARCH_TRACK_ANALYTICS_EVENT_PARAMETER";

    @Inject CountryCodeSelectionPresenter presenter;
    @Inject AnalyticUtils analyticUtils;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_country_codes) RecyclerView recyclerView;
    @BindView(R.id.sf_search_country_codes) SearchField searchField;
    @BindView(R.id.ls_loading_indicator) LoadingScreen loadingScreen;

    private CountryCodesAdapter countryCodesAdapter;
    private SearchFilter searchFilter;

    /**
     * Expects the result intent built on a row tap, which always carries extras.
     */
    public static String getCallingCodeResult(Intent intent) {
        return intent.getExtras().getString(CALLING_CODE_RESULT_KEY);
    }

    public static String getCountryNameResult(Intent data) {
        return data.getExtras().getString(COUNTRY_NAME_RESULT_KEY);
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /**
     * A null parameter is stored as a null extra, which QueryTextListenerAnalyticsDecorator treats
     * as tracking off.
     */
    public static Intent createIntent(Context context, @Nullable String searchTrackAnalyticsEventParameter) {
        Intent intent = new Intent(context, CountryCodeSelectionActivity.class);
        intent.putExtra(SEARCH_TRACK_ANALYTICS_EVENT_PARAMETER, searchTrackAnalyticsEventParameter);
        return intent;
    }

    /**
     * ButterKnife.bind must run before initToolbar and the adapter setup, since both use bound
     * views. Injection also happens here, ahead of onStart, where the presenter is first used.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_country_selection);
        ButterKnife.bind(this);
        initComponent();
        initToolbar();
        countryCodesAdapter = new CountryCodesAdapter();
        recyclerView.setAdapter(countryCodesAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The filter writes its results straight into this same adapter.
        searchFilter = new SearchFilter(countryCodesAdapter);
        // The decorator forwards every query event to searchFilter, and first sends the analytics
        // event at most once.
        searchField.setOnQueryTextListener(new QueryTextListenerAnalyticsDecorator());
        // RESULT_OK with both values under the getters' keys, then finish, returns control to the
        // caller.
        countryCodesAdapter.setCountryCodeClickedListener(item -> {
            Intent intent = new Intent();
            Country country = item.getCountry();
            intent.putExtra(CALLING_CODE_RESULT_KEY, country.callingCode());
            intent.putExtra(COUNTRY_NAME_RESULT_KEY, country.countryName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override protected void onStart() {
        super.onStart();
        // Attaching on every start and detaching on every stop means the presenter only reaches a
        // visible screen, and a restarted screen is attached again.
        presenter.setView(this);
    }

    @Override protected void onStop() {
        super.onStop();
        presenter.resetView();
    }

    private void initComponent() {
        DaggerCountryCodeComponent.builder()
                .rocketComponent(((RocketApplication) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.registration_country_code_selector_title);
        toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override public void showCountryCodes(CountryCodes countryCodes) {
        // The filter also gets the popular count, which marks where the popular section ends in
        // the flattened list.
        List<CountryCodeItem> itemsList = getItemsList(countryCodes.getPopular(), countryCodes.getAll());

        searchFilter.setItems(itemsList, countryCodes.getPopular().size());

        countryCodesAdapter.setItemList(itemsList);
        // The whole list was replaced, so every row is redrawn.
        countryCodesAdapter.notifyDataSetChanged();
    }

    @Override public void setLoading(boolean isLoading) {
        // Shows exactly one of the loading screen and the list at a time.
        loadingScreen.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override public void showGenericError() {
        showDialogError(getString(R.string.signup_error_generic_message));
    }

    /**
     * Flattens both lists into rows. The popular header and its countries appear only when the
     * popular list is non-empty; the alphabetical header and every country always follow. For
     * example, 3 popular and 200 total give 1+3+1+200 = 205 rows. An empty popular list, as after
     * a network timeout, gives 201 rows that start with the alphabetical header.
     */
    public List<CountryCodeItem> getItemsList(List<Country> popularList, List<Country> itemList) {
        List<CountryCodeItem> items = new ArrayList<>();

        if (!popularList.isEmpty()) {
            items.add(new CountryCodeItem(R.string.registration_country_code_popular));
            addCountryCodesAsItems(items, popularList);
        }

        items.add(new CountryCodeItem(R.string.registration_country_code_alphabetical));
        addCountryCodesAsItems(items, itemList);
        return items;
    }

    /**
     * Appends one CODE row per country, in order; the parameter receives the full list as well as
     * the popular one.
     */
    private void addCountryCodesAsItems(List<CountryCodeItem> items, List<Country> popularList) {
        for (Country country : popularList) {
            items.add(new CountryCodeItem(country));
        }
    }

    private void showDialogError(String message) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(CountryCodeSelectionActivity.this, R.style.MyAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_northstar_warning, null);
        builderSingle.setView(dialogView);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(message);
        Button dismissButton = dialogView.findViewById(R.id.button_dismiss_dialog);
        // The dismiss listener is set after show() so it can refer to the dialog that is shown.
        AlertDialog alertDialog = builderSingle.show();
        dismissButton.setOnClickListener(view -> alertDialog.dismiss());
    }

    /**
     * Built on Android's Filter: performFiltering runs on a worker thread, and publishResults runs
     * on the UI thread, where the adapter is touched.
     */
    private static class SearchFilter extends Filter implements SearchView.OnQueryTextListener {

        private final CountryCodesAdapter adapter;
        private final SearchFilterHandler searchFilterHandler;

        SearchFilter(CountryCodesAdapter adapter) {
            this.adapter = adapter;
            this.searchFilterHandler = new SearchFilterHandler();
        }

        void setItems(List<CountryCodeItem> items, int popularListSize) {
            // Must receive the current rows before searches can match them.
            searchFilterHandler.setItems(items, popularListSize);
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Matching is done by SearchFilterHandler; this only wraps the returned list with its
            // size.
            List<CountryCodeItem> filteredCountries = searchFilterHandler.filter(charSequence);
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredCountries;
            filterResults.count = filteredCountries.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast matches the list stored in performFiltering; the adapter's rows are
            // replaced wholesale.
            adapter.setItemList((List<CountryCodeItem>) filterResults.values);
            adapter.notifyDataSetChanged();
        }

        @Override public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already runs on every keystroke.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String searchText) {
            // filter() queues an asynchronous run, and a newer keystroke cancels requests that
            // have not started yet.
            filter(searchText);
            return true;
        }
    }

    /**
     * An inner class, so it can read the intent and analyticUtils. It wraps searchFilter and adds
     * a one-time analytics event.
     */
    private class QueryTextListenerAnalyticsDecorator implements SearchView.OnQueryTextListener {
        /**
         * Read once, when the decorator is built in onCreate.
         */
        private final String eventName = getIntent().getStringExtra(SEARCH_TRACK_ANALYTICS_EVENT_PARAMETER);
        private boolean analyticsSent;

        QueryTextListenerAnalyticsDecorator() {
            // With no event name the flag starts true, so no event is sent.
            if (StringUtils.isNullOrEmpty(eventName)) {
                analyticsSent = true;
            }
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return searchFilter.onQueryTextSubmit(query);
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Sends only on the first non-empty query; clearing the field and typing again does
            // not resend. The name is re-read from the same extra as eventName.
            if (!analyticsSent && !query.isEmpty()) {
                analyticUtils.sendTrackSegment(getIntent().getStringExtra(SEARCH_TRACK_ANALYTICS_EVENT_PARAMETER));
                analyticsSent = true;
            }
            return searchFilter.onQueryTextChange(query);
        }
    }
}
