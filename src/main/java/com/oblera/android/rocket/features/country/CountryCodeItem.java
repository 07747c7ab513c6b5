/*
 * Row model for the country list: either a header holding a string resource id or a single country
 * entry. Only the field that matches type is set; the other stays 0 or null.
 */
package com.oblera.android.rocket.features.country;

import android.support.annotation.StringRes;

import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;

class CountryCodeItem {

    enum Type {
        HEADER, CODE
    }

    private final Type type;
    private int headerStringId;
    private Country country;

    CountryCodeItem(@StringRes int stringId) {
        type = Type.HEADER;
        headerStringId = stringId;
    }

    CountryCodeItem(Country country) {
        type = Type.CODE;
        this.country = country;
    }

    public Type getType() {
        return type;
    }

    public int getHeaderStringId() {
        return headerStringId;
    }

    public Country getCountry() {
        return country;
    }

}
