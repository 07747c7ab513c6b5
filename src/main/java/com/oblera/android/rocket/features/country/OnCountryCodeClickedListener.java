package com.oblera.android.rocket.features.country;

/**
 * Interface for handling {@link com.oblera.android.rocket.features.country.CountryCodeItem}
 * clicks
 */
public interface OnCountryCodeClickedListener {
    /**
     * Receives the item bound to the clicked row.
     */
    void onItemClicked(CountryCodeItem item);
}
