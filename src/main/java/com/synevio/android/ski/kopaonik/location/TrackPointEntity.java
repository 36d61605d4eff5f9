/*
 * Maps one JSON object onto four boxed doubles, and a key missing from the input leaves its field
 * null. Both fields and accessors carry @JsonProperty names, so the JSON keys keep their exact
 * case.
 */
package com.synevio.android.ski.kopaonik.location;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson 1.x mapping of one track point: its position in degrees and the matching pixel
 * position on the resort map.
 */
public class TrackPointEntity {

	@JsonProperty("latitude")
	private Double latitude;
	@JsonProperty("longitude")
	private Double longitude;
	/**
	 * Without the annotation, Jackson would take the key from getXPosition with its leading
	 * capitals lowered, and that key would not match "xPosition".
	 */
	@JsonProperty("xPosition")
	private Double xPosition;
	@JsonProperty("yPosition")
	private Double yPosition;

	/**
	 * 
	 * @return The latitude
	 */
	@JsonProperty("latitude")
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * 
	 * @param latitude
	 *            The latitude
	 */
	@JsonProperty("latitude")
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * 
	 * @return The longitude
	 */
	@JsonProperty("longitude")
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * 
	 * @param longitude
	 *            The longitude
	 */
	@JsonProperty("longitude")
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * 
	 * @return The xPosition
	 */
	@JsonProperty("xPosition")
	public Double getXPosition() {
		return xPosition;
	}

	/**
	 * 
	 * @param xPosition
	 *            The xPosition
	 */
	@JsonProperty("xPosition")
	public void setXPosition(Double xPosition) {
		this.xPosition = xPosition;
	}

	/**
	 * 
	 * @return The yPosition
	 */
	@JsonProperty("yPosition")
	public Double getYPosition() {
		return yPosition;
	}

	/**
	 * 
	 * @param yPosition
	 *            The yPosition
	 */
	@JsonProperty("yPosition")
	public void setYPosition(Double yPosition) {
		this.yPosition = yPosition;
	}
}
