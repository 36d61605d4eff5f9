/*
 * Holds the list that Jackson fills from the elevation service's JSON answer; the field, the
 * getter and the setter all carry the same "elevationProfile" name.
 */
package com.synevio.android.ski.kopaonik.ws.data;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson 1.x mapping of the elevation service's answer. Only "elevationProfile" is read; other
 * keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElevationData {

	@JsonProperty("elevationProfile")
	private List<ElevationProfile> elevationProfile;

	/**
	 * One entry for each point asked for, in the order of the query.
	 */
	@JsonProperty("elevationProfile")
	public List<ElevationProfile> getElevationProfile() {
		// Null when the answer lacks the key, since nothing sets a default.
		return elevationProfile;
	}

	@JsonProperty("elevationProfile")
	public void setElevationProfile(List<ElevationProfile> elevationProfile) {
		this.elevationProfile = elevationProfile;
	}
}
