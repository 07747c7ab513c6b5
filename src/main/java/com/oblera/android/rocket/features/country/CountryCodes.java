/*
 * Holds two country lists from the query, the popular subset and the full list, storing both
 * references as passed, with no copying or null checks.
 */
package com.oblera.android.rocket.features.country;

import java.util.List;

/**
 * Country codes holder
 */
public class CountryCodes {

    private final List<CountryCodesQuery.Country> popular;
    private final List<CountryCodesQuery.Country> all;

    public CountryCodes(List<CountryCodesQuery.Country> popular, List<CountryCodesQuery.Country> all) {
        this.popular = popular;
        this.all = all;
    }

    public List<CountryCodesQuery.Country> getPopular() {
        return popular;
    }

    public List<CountryCodesQuery.Country> getAll() {
        return all;
    }
}
