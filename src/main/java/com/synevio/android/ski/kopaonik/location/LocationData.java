/*
 * Carries one fix as boxed values, so a field left unset reads back as null, and unboxing that
 * null into a primitive throws NullPointerException. Setters store what they get without checks,
 * so nothing here converts units or computes velocity.
 */
package com.synevio.android.ski.kopaonik.location;

/**
 * One location fix of a ride, with the velocity computed for it and the time it was processed.
 */
public class LocationData {

	private Double latitude;
	private Double longitude;
	private Double altitude;	// metres, 0 when the fix has none
	private Double velocity;	// m/s
	private Long timestamp;		// milliseconds since the epoch

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getAltitude() {
		return altitude;
	}

	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}

	public Double getVelocity() {
		return velocity;
	}

	public void setVelocity(Double velocity) {
		this.velocity = velocity;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
