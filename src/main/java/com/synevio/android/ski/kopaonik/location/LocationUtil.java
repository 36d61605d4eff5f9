/*
 * Computes great-circle distances between latitude/longitude pairs with the haversine formula, and
 * uses them to pick the track point nearest a device location.
 */
package com.synevio.android.ski.kopaonik.location;

import android.location.Location;

import java.util.ArrayList;

public class LocationUtil {
	/**
	 * Returns meters: the formula gives kilometres from the 6371 km radius, and the result is then
	 * multiplied by 1000. For example, two points 0.001 degrees of latitude apart give a delta of
	 * 1.745e-5 rad and c of about 1.745e-5, so 6371 times that is about 0.1112 km, or about 111.2
	 * m. Any null argument throws IllegalArgumentException.
	 */
	public static Double getHaversineDistance(Double lat1Val, Double lng1Val,
			Double lat2Val, Double lng2Val) throws IllegalArgumentException {

		if (!isInputArgValid(lat1Val) || !isInputArgValid(lng1Val)
				|| !isInputArgValid(lat2Val) || !isInputArgValid(lng2Val)) {
			throw new IllegalArgumentException();
		}

		Double earthRadius = 6371.0; // km
		Double deltaLat = (lat2Val - lat1Val);
		Double deltaLng = (lng2Val - lng1Val);
		deltaLat = toRad(deltaLat);
		deltaLng = toRad(deltaLng);

		Double a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
				+ Math.cos(toRad(lat1Val)) * Math.cos(toRad(lat2Val))
				* Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2);
		Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		Double dist = earthRadius * c;

		return dist * 1000;
	}

	private static Double toRad(Double degree) {
		return (Math.PI * degree) / 180;
	}

	private static Boolean isInputArgValid(Double inputArg) {
		return ((inputArg != null) && (inputArg != null)) ? true : false;
	}

	/**
	 * Scans every point, and because the test is <=, a tie goes to the later point. An empty list
	 * returns null.
	 */
	public final static TrackPointEntity findMinimalHaversineDistance(
			ArrayList<TrackPointEntity> pointsData, Location currentLocation) {
		Double currentDistance = Double.valueOf(0d);
		Double minDistance = Double.MAX_VALUE;
		TrackPointEntity minimal = null;
		for (int i = 0; i < pointsData.size(); i++) {
			currentDistance = LocationUtil.getHaversineDistance(
					currentLocation.getLatitude(),
					currentLocation.getLongitude(),
					pointsData.get(i).getLatitude(),
					pointsData.get(i).getLongitude());
			if (currentDistance <= minDistance) {
				minDistance = currentDistance;
				minimal = pointsData.get(i);
			}
		}
		return minimal;
	}
}
