/*
 * Turns coordinates into PinLocation objects by reverse geocoding through the injected Geocoder,
 * in two ways. getAddressByLocation keeps the caller's coordinates and fills the postcode and
 * address from the first result, leaving them unset when nothing is found. requestPinLocation
 * instead takes its coordinates from the geocoded address and fails when no address comes back.
 */
package com.oblera.android.rocket.location;

import android.location.Address;
import android.location.Geocoder;

import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.LocationUtils;
import com.oblera.android.rocket.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LocationAgent {

    static final int MAXIMUM_RESULTS = 1;
    private static final int FIRST_ADDRESS = 0;
    private static final int LINES_ADDRESS = 0;

    private final Geocoder geocoder;

    @Inject
    public LocationAgent(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public Single<PinLocation> getAddressByLocation(Double latitude, Double longitude) {
        return Single.create(new GeocodeSingleOnSubscribe(this.geocoder, latitude, longitude, MAXIMUM_RESULTS))
                .flatMap(addressList -> Single.just(buildPinLocation(latitude, longitude, addressList)));

    }

    public Single<PinLocation> requestPinLocation(double latitude, double longitude) {
        Timber.d("requestAddress lat = %s, lon = %s", latitude, longitude);
        // The Geocoder call runs on subscription; doOnError only logs, and the error still reaches
        // the subscriber. With a limit of 1, singleOrError emits the one address or signals
        // NoSuchElementException when the list is empty.
        return Observable.fromCallable(() -> geocoder.getFromLocation(latitude, longitude, 1))
                .doOnError(throwable -> Timber.e(throwable, "Error while getting addresses"))
                .flatMapIterable(addresses -> addresses)
                .flatMap(address -> mapAddressToPinLocation(address))
                .singleOrError();
    }

    private PinLocation buildPinLocation(Double latitude, Double longitude, List<Address> addressList) {
        PinLocation pinLocation = new PinLocation();
        pinLocation.setLat(latitude);
        pinLocation.setLon(longitude);

        // With a null or empty list, the PinLocation carries only the requested coordinates.
        if (isValidAddressList(addressList)) {
            Address firstAddress = addressList.get(FIRST_ADDRESS);
            pinLocation.setPostcode(firstAddress.getPostalCode());
            pinLocation.setAddress(getFullAddress(firstAddress));
        }
        return pinLocation;
    }

    private boolean isValidAddressList(List<Address> addressList) {
        return addressList != null && !addressList.isEmpty();
    }

    private String getFullAddress(Address firstAddress) {
        Timber.d("Address is: %s", firstAddress);
        // Thoroughfare and locality are joined with ", " only when both are present: "Main St" and
        // "Town" give "Main St, Town", and an empty thoroughfare gives just "Town".
        String block = StringUtils.isNullOrEmpty(firstAddress.getThoroughfare()) ? "" : firstAddress.getThoroughfare();
        block += StringUtils.isNullOrEmpty(firstAddress.getLocality()) ? "" : (StringUtils.isNullOrEmpty(block) ? "" : ", ") + firstAddress.getLocality();
        block = StringUtils.addFieldIfNotEmpty(firstAddress.getSubAdminArea(), block);
        block = StringUtils.addFieldIfNotEmpty(firstAddress.getAdminArea(), block);
        return StringUtils.addFieldIfNotEmpty(firstAddress.getAddressLine(LINES_ADDRESS), block);
    }

    private Observable<PinLocation> mapAddressToPinLocation(Address address) {
        PinLocation pinLocation = new PinLocation();
        // Unlike buildPinLocation, the coordinates come from the geocoded address and may differ
        // from the requested point.
        pinLocation.setLat(address.getLatitude());
        pinLocation.setLon(address.getLongitude());
        pinLocation.setPostcode(address.getPostalCode());
        pinLocation.setAddress(LocationUtils.formatAddress(address));
        return Observable.just(pinLocation);
    }
}
