/*
 * One geocoding result: Gson reads the display address from "formatted_address" and the component
 * list from "address_components", each null when missing.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationApiResultItem {

	@SerializedName("formatted_address")
	private final String formattedAddress;
	@SerializedName("address_components")
	private final List<LocationApiResultAddressComponentItem> addressComponents;

	public LocationApiResultItem(String formattedAddress, List<LocationApiResultAddressComponentItem> addressComponents) {
		this.formattedAddress = formattedAddress;
		this.addressComponents = addressComponents;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	/**
	 * Returns the whole list read from "address_components", null when that key was absent.
	 */
	public List<LocationApiResultAddressComponentItem> getLocationApiResultAddressComponentItem() {
		return addressComponents;
	}
}
