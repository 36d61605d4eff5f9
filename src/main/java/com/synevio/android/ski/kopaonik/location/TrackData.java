/*
 * Jackson 1.x data binding for a named track and its list of points. JSON keys other than pathName
 * and pointsData are kept in a map, so they survive being read and written back.
 */
package com.synevio.android.ski.kopaonik.location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

public class TrackData {

	@JsonProperty("pathName")
	private String pathName;
	@JsonProperty("pointsData")
	private List<TrackPointEntity> pointsData = new ArrayList<TrackPointEntity>();
	/**
	 * Filled by setAdditionalProperty for each unknown key during deserialization, and a repeated
	 * key overwrites the earlier value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The pathName
	 */
	@JsonProperty("pathName")
	public String getPathName() {
		return pathName;
	}

	/**
	 * 
	 * @param pathName
	 *            The pathName
	 */
	@JsonProperty("pathName")
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	/**
	 * 
	 * @return The pointsData
	 */
	@JsonProperty("pointsData")
	public List<TrackPointEntity> getPointsData() {
		return pointsData;
	}

	/**
	 * 
	 * @param pointsData
	 *            The pointsData
	 */
	@JsonProperty("pointsData")
	public void setPointsData(List<TrackPointEntity> pointsData) {
		this.pointsData = pointsData;
	}

	/**
	 * When serializing, its entries are written as top-level JSON properties next to pathName and
	 * pointsData.
	 */
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
