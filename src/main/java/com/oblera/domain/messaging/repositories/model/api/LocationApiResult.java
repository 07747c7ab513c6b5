/*
 * Top-level wrapper that Gson fills from the "results" array of items.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reverse geocoding answer; keys follow the geocoding service.
 */
public class LocationApiResult {

	@SerializedName("results")
	private final List<LocationApiResultItem> results;

	public LocationApiResult(List<LocationApiResultItem> results) {
		this.results = results;
	}

	/**
	 * Null when "results" is absent, so callers check before iterating.
	 */
	public List<LocationApiResultItem> getResults() {
		return results;
	}
}
