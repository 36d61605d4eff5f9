/*
 * Holds one weather record as strings, exactly as the feed gives them. No parsing, checks or unit
 * changes happen here, and every setter accepts null or empty text. Numeric fields such as
 * temperature, pressure and humidity therefore compare as text until a caller parses them.
 */
package com.synevio.android.ski.kopaonik.persistance;

/**
 * Weather of one station (synop feed) or one day (seven-day forecast feed), as the feed's text.
 * Fields the feed lacks stay null.
 */
public class WeatherBean {

	private String name;			// station or town name
	private String time;			// observation time, HH:mm:ss
	private String type;			// weather description text
	/**
	 * The code is kept as text, but WeatherStatuses and WeatherDescriptionsSynop take it as an
	 * int, so it must be parsed first. A number outside 1 to 7 then throws
	 * IllegalArgumentException in the lookup.
	 */
	private String typeId;			// weather type code
	/**
	 * As text, "10" sorts before "9", so order temperatures only after parsing them.
	 */
	private String temperature;
	private String feelsLike;
	private String temperatureMin;
	private String temperatureMax;
	private String windSpeed;
	/**
	 * The value is kept as the feed's text; nothing here maps it to degrees or to full names.
	 */
	private String windDirection;	// abbreviation such as "SZ"
	private String pressure;
	private String humidity;
	private String cloudiness;
	private String snow;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getFeelsLike() {
		return feelsLike;
	}

	public void setFeelsLike(String feelsLike) {
		this.feelsLike = feelsLike;
	}

	public String getTemperatureMin() {
		return temperatureMin;
	}

	public void setTemperatureMin(String temperatureMin) {
		this.temperatureMin = temperatureMin;
	}

	public String getTemperatureMax() {
		return temperatureMax;
	}

	public void setTemperatureMax(String temperatureMax) {
		this.temperatureMax = temperatureMax;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public void setCloudiness(String cloudiness) {
		this.cloudiness = cloudiness;
	}

	public String getSnow() {
		return snow;
	}

	public void setSnow(String snow) {
		this.snow = snow;
	}
}
