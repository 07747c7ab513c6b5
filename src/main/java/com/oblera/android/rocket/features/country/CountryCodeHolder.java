/*
 * Holds one row of the country list, either a header text or a selectable country cell, and fills
 * it from a CountryCodeItem. The row type given at construction decides which view field gets set.
 * So render must only receive items of that same type.
 */
package com.oblera.android.rocket.features.country;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;

class CountryCodeHolder extends RecyclerView.ViewHolder {

    /**
     * Title pattern. For example, name "France" with code "33" gives "France (33)".
     */
    private static final String CODE_FORMAT = "%s (%s)";
    private OnCountryCodeClickedListener listener;

    private TextView header;
    private OptionsCellView optionsCellView;

    /**
     * itemView must already be a TextView for HEADER rows and an OptionsCellView for CODE rows, or
     * the cast throws.
     */
    CountryCodeHolder(View itemView, CountryCodeItem.Type type) {
        super(itemView);
        if (type == CountryCodeItem.Type.HEADER) {
            header = (TextView) itemView;
        } else {
            optionsCellView = (OptionsCellView) itemView;
        }
    }

    void render(CountryCodeItem item) {
        if (item.getType() == CountryCodeItem.Type.CODE) {
            Country country = item.getCountry();
            String title = String.format(CODE_FORMAT, country.countryName(), country.callingCode());

            optionsCellView.setTitle(title);
            // The listener is read when the click happens, not when the row is bound, so
            // setListener may be called before or after render.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            });
        } else {
            // Header rows get no click listener, so tapping them reports nothing.
            header.setText(item.getHeaderStringId());
        }
    }

    void setListener(OnCountryCodeClickedListener listener) {
        this.listener = listener;
    }
}
