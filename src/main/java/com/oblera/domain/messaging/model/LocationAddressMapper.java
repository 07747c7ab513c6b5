/*
 * RxJava Function that turns a location lookup DTO into a LocationAddress. It keeps the DTO's
 * formatted address and derives a short one from the address components. Each component is matched
 * by its type list against four type names. The short form is route plus street number, falling
 * back to premise and then to country.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResultAddressComponentItem;
import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Arrays;

public class LocationAddressMapper implements Function<LocationAddressDTO, LocationAddress> {

    private static final String COUNTRY_TYPE = "country";
    private static final String ROUTE_TYPE = "route";
    private static final String STREET_NUMBER_TYPE = "street_number";
    private static final String PREMISE_TYPE = "premise";

    @Override
    public LocationAddress apply(@NonNull LocationAddressDTO locationApiResult) {
        String formattedAddress = locationApiResult.getFormattedAddress();
        String route = "";
        String streetNumber = "";
        String premise = "";
        String country = "";
        // Each component is tested for route, street number, premise and country in that order,
        // and only its first matching type is used. If several components share a type, the last
        // one wins.
        for (LocationApiResultAddressComponentItem component : locationApiResult.getAddressComponents()) {
            if (Arrays.asList(component.getTypes()).contains(ROUTE_TYPE)) {
                route = component.getLongName();
            } else if (Arrays.asList(component.getTypes()).contains(STREET_NUMBER_TYPE)) {
                // With route "Main St" and number "12" the short address becomes "Main St, 12".
                // With no route, it starts with the comma.
                streetNumber = ", " + component.getLongName();
            } else if (Arrays.asList(component.getTypes()).contains(PREMISE_TYPE)) {
                premise = component.getLongName();
            } else if (Arrays.asList(component.getTypes()).contains(COUNTRY_TYPE)) {
                country = component.getLongName();
            }
        }

        String shortAddress = route + streetNumber;

        // Reached only when neither a route nor a street number was found. Premise wins if it is
        // non-empty, otherwise country, which may itself be empty.
        if (shortAddress.isEmpty()) {
            shortAddress = !premise.isEmpty() ? premise : country;
        }

        return LocationAddress.create(formattedAddress, shortAddress);
    }
}
