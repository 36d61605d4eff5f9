/*
 * Builds, in its constructor, a public list of seven TestLocation points with fixed coordinates,
 * kept in the order they are added.
 */
package com.synevio.android.ski.kopaonik.location;

import java.util.ArrayList;

public class TestLocationData {

	public ArrayList<TestLocation> testLocations = new ArrayList<TestLocation>();

	public TestLocationData() {
		// Each call passes latitude first, then longitude.
		testLocations.add(new TestLocation(43.274159, 20.820376));
		testLocations.add(new TestLocation(43.275706, 20.820676));
		testLocations.add(new TestLocation(43.276643, 20.820161));
		testLocations.add(new TestLocation(43.277549, 20.819796));
		testLocations.add(new TestLocation(43.277611, 20.819067));
		testLocations.add(new TestLocation(43.278143, 20.818444));
		testLocations.add(new TestLocation(43.279049, 20.818316));
	}
}
