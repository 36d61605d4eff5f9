package com.synevio.android.ski.kopaonik.location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson 1.x mapping. The JSON key "pointsData" binds to the point list.
 */
public class TrackData {

	@JsonProperty("pathName")
	private String pathName;
	@JsonProperty("pointsData")
	private List<TrackPontEntitiy> TrackPontEntitiys = new ArrayList<TrackPontEntitiy>();
	/**
	 * JSON keys with no mapped property are stored here by the any-setter and written back by the
	 * any-getter. A repeated key keeps its last value.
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
	 * @return The TrackPontEntitiys
	 */
	@JsonProperty("pointsData")
	public List<TrackPontEntitiy> getPointsData() {
		// Returns the held list itself, so changes to it change this object.
		return TrackPontEntitiys;
	}

	/**
	 * 
	 * @param TrackPontEntitiys
	 *            The TrackPontEntitiys
	 */
	@JsonProperty("pointsData")
	public void setPointsData(List<TrackPontEntitiy> TrackPontEntitiys) {
		this.TrackPontEntitiys = TrackPontEntitiys;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
