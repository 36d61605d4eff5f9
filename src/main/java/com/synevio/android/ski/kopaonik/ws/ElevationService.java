package com.synevio.android.ski.kopaonik.ws;

import com.synevio.android.ski.kopaonik.ws.data.ElevationData;
import com.synevio.android.ski.kopaonik.ws.data.ElevationProfile;
import com.synevio.android.ski.kopaonik.ws.handlers.ElevationServiceHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Runs one elevation lookup on its own thread. Call setHandler and setLatLng before start(); the
 * callbacks run on this worker thread.
 */
public class ElevationService extends Thread {
	
	private String				elevationUrl	= "https://open.mapquestapi.com/elevation/v1/profile?key=YOUR_MAPQUEST_API_KEY" +
												  "&shapeFormat=raw&latLngCollection=";
	private Double				longitude;
	private Double				latitude;
	private ElevationServiceHandler	elevationServiceHandler;
	private String				currentElevation;
	
	/**
	 * Constructs new elevation service
	 */
	public ElevationService() {
		// NaN means not yet set. Running without setLatLng sends "NaN,NaN" as the coordinates.
		longitude = latitude = Double.NaN;
	}
	
	/**
	 * Sets new handler for this service instance
	 * 
	 * @param elevationServiceHandler
	 */
	public final void setHandler(final ElevationServiceHandler elevationServiceHandler) {
		this.elevationServiceHandler = elevationServiceHandler;
	}
	
	/**
	 * The first argument is latitude, and the query puts it before longitude.
	 */
	public void setLatLng(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	public void run() {
		super.run();
		try {
			currentElevation = callForElevation(elevationUrl +latitude+","+longitude);
		} catch (Exception e) {
			if (elevationServiceHandler != null) {
				elevationServiceHandler.onException(e);
			}
			// Clearing the handler stops the finally block from also calling onServiceFinished, so
			// a failed lookup reports only onException.
			elevationServiceHandler = null;
		} finally {
			if (elevationServiceHandler != null) {
				elevationServiceHandler.onServiceFinished(currentElevation);
			}
		}
	}
	
	/**
	 * Executes a GET request to the given URL and returns the height of the first elevation profile
	 * in the response.
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	private String callForElevation(String url) throws MalformedURLException, IOException,
	                                           JsonParseException, JsonMappingException, NullPointerException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("GET");
		BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line, json = "";
		try {
			while ((line = input.readLine()) != null) {
				json += line;
			}
		} finally {
			// Closing the stream also releases the connection, even after a failed read.
			input.close();
		}
		ObjectMapper mapper = new ObjectMapper();
		ElevationData read = mapper.readValue(json, ElevationData.class);
		List<ElevationProfile> profiles = read.getElevationProfile();
		// If the profile list is empty, this throws. run() passes that to onException.
		ElevationProfile profile = profiles.get(0);
		return profile.getHeight().toString();
	}

}
