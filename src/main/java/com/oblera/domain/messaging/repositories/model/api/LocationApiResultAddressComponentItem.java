/*
 * Gson model of one address component: its long name and the type strings read from the "types"
 * key.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class LocationApiResultAddressComponentItem {

	@SerializedName("long_name")
	private final String longName;
	@SerializedName("types")
	private final String[] typesArray;

	public LocationApiResultAddressComponentItem(String longName, String[] typesArray) {
		this.longName = longName;
		// Stores a copy of the array and turns null into an empty array.
		this.typesArray = typesArray == null ? new String[0] : Arrays.copyOf(typesArray, typesArray.length);
	}

	public String[] getTypes() {
		// Returns a copy, so callers cannot change the stored array. The null check covers Gson
		// filling fields without calling the constructor.
		return typesArray == null ? new String[0] : Arrays.copyOf(typesArray, typesArray.length);
	}

	public String getLongName() {
		return longName;
	}
}
