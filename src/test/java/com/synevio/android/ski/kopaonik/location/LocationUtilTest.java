/*
 * Checks the great-circle distance helper against hand-worked values, and the search for the track
 * point nearest a location, including the tie and the empty-list cases.
 */
package com.synevio.android.ski.kopaonik.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

	/**
	 * Sets only the coordinates, which are all the distance search is given here.
	 */
	private static TrackPointEntity point(double latitude, double longitude) {
		TrackPointEntity point = new TrackPointEntity();
		point.setLatitude(latitude);
		point.setLongitude(longitude);
		return point;
	}

	private static Location at(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void haversineGivesMetresOnTheEarthsSphere() {
		// a thousandth of a degree of latitude is 111.19 m on a 6371 km sphere
		assertEquals(111.19, LocationUtil.getHaversineDistance(43.0, 20.0, 43.001, 20.0), 0.01);
		// along a parallel the degree shrinks with the cosine of the latitude: cos 60 = 0.5
		assertEquals(55.6, LocationUtil.getHaversineDistance(60.0, 20.0, 60.0, 20.001), 0.01);
		// The same point twice must give exactly zero, hence the zero tolerance.
		assertEquals(0.0, LocationUtil.getHaversineDistance(43.2737, 20.8167, 43.2737, 20.8167), 0.0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void aMissingCoordinateIsRefused() {
		// The coordinates are boxed Doubles, so a null reaches the helper, which must refuse it
		// with IllegalArgumentException and not with any other exception.
		LocationUtil.getHaversineDistance(43.0, null, 43.0, 20.0);
	}

	@Test
	public void nearestTrackPointWinsAndATieGoesToTheLaterPoint() {
		TrackPointEntity far = point(43.30, 20.80);
		TrackPointEntity near = point(43.2740, 20.8170);
		TrackPointEntity farther = point(43.20, 20.90);
		ArrayList<TrackPointEntity> points = new ArrayList<TrackPointEntity>(Arrays.asList(far, near, farther));
		// near is about 41 m from the location, while far and farther are kilometres away.
		assertSame(near, LocationUtil.findMinimalHaversineDistance(points, at(43.2737, 20.8167)));

		TrackPointEntity twin = point(43.2740, 20.8170);
		points.add(twin);
		// twin sits on the same spot as near but comes later in the list, so the search must
		// replace the best point when a distance equals it.
		assertSame(twin, LocationUtil.findMinimalHaversineDistance(points, at(43.2737, 20.8167)));

		// An empty list yields null, not an exception.
		assertNull(LocationUtil.findMinimalHaversineDistance(new ArrayList<TrackPointEntity>(), at(43.2737, 20.8167)));
	}
}
