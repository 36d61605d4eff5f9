/*
 * Holds one height that Jackson reads from an entry of the elevation profile, through the "height"
 * property.
 */
package com.synevio.android.ski.kopaonik.ws.data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson 1.x mapping of one entry of the elevation profile. Only "height" is read; other keys
 * are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElevationProfile {

	@JsonProperty("height")
	private Integer height;

	/**
	 * Height above sea level in whole metres.
	 */
	@JsonProperty("height")
	public Integer getHeight() {
		// Boxed, so an entry without "height" yields null rather than zero.
		return height;
	}

	@JsonProperty("height")
	public void setHeight(Integer height) {
		this.height = height;
	}
}
