/*
 * A Location subclass that keeps its latitude and longitude in its own public Double fields, which
 * the constructor sets.
 */
package com.synevio.android.ski.kopaonik.location;

import android.location.Location;

public class TestLocation extends Location {

	public Double longitude;
	public Double latitude;

	static Location location;

	public TestLocation(Double lat, Double longitude) {
		super(new Location(""));
		this.longitude = longitude;
		this.latitude = lat;
	}

}
