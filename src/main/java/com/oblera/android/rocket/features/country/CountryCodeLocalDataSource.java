/*
 * Reads the full country list from a bundled raw JSON resource and parses it with Gson into a list
 * of Country.
 */
package com.oblera.android.rocket.features.country;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;
import com.oblera.android.rocket.utils.ResourcesUtils;

import io.reactivex.Single;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class CountryCodeLocalDataSource {

    @Inject
    CountryCodeLocalDataSource() {
    }

    Single<List<Country>> getCountryCodes() {
        // fromCallable defers the read until subscription and turns an I/O or parse exception into
        // an error of the Single. try-with-resources then closes the reader and the stream.
        return Single.fromCallable(() -> {
            try (InputStream inputStream =
                    ResourcesUtils.getResources().openRawResource(R.raw.mobile_country_codes);
                 InputStreamReader reader = new InputStreamReader(inputStream)) {
                // The TypeToken keeps the ArrayList element type, so Gson builds Country objects
                // rather than generic maps.
                Type countryCodesList = new TypeToken<ArrayList<Country>>() {
                }.getType();

                return new Gson().fromJson(reader, countryCodesList);
            }
        });
    }

}
