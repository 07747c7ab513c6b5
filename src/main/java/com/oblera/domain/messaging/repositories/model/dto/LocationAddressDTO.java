package com.oblera.domain.messaging.repositories.model.dto;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResultAddressComponentItem;

import java.util.List;

public class LocationAddressDTO {

    private final String formattedAddress;
    private final List<LocationApiResultAddressComponentItem> addressComponents;

    private LocationAddressDTO(String formattedAddress, List<LocationApiResultAddressComponentItem> addressComponents) {
        this.formattedAddress = formattedAddress;
        this.addressComponents = addressComponents;
    }

    public static LocationAddressDTO create(String formattedAddress,
                                            List<LocationApiResultAddressComponentItem> addressComponents) {
        return new LocationAddressDTO(formattedAddress, addressComponents);
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<LocationApiResultAddressComponentItem> getAddressComponents() {
        return addressComponents;
    }
}
