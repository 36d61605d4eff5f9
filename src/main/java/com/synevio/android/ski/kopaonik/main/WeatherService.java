/*
 * Runs one background refresh. onStart checks for an active network and either starts DownloadTask
 * or stops the service at once. The task parses an XML observation feed, scrapes a snow-depth
 * figure for the resort chosen in preferences and stores it, then parses an XML forecast feed,
 * repeating the whole pass up to three times on failure. The result goes into hasConnection, which
 * onPostExecute reads to decide whether to call update() before the service stops. A static
 * ParserProgressListener, set through setListener, hears when the task starts and ends.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class WeatherService extends Service {

	private static final String TAG = "WeatherService";
	/**
	 * Taken once, when the class loads, from the application object rather than from this service.
	 */
	private static Context context = SkiSerbiaWinter.getAppContext();
	private final String address = "http://ski-resorts.example/xml/synop.xml";
	private final String addressForecast = "http://www.ski-resorts.example/xml/prognoza-kop.xml";
	private final String addressSnow = "http://www.ski-resorts.example/sr/vsneg";
	/**
	 * Written by the task's background thread and read in onPostExecute; it starts true and holds
	 * the outcome of the last attempt.
	 */
	private boolean hasConnection = true;
	/**
	 * Static, so the listener set through setListener serves every instance; it may be null, and
	 * each call to it sits inside a try block.
	 */
	private static ParserProgressListener ppl;
	/**
	 * One editor per resort, each writing only its own snow-depth key.
	 */
	SharedPreferences.Editor editorKopaonik, editorStaraPlanina, editorTornik;
	SharedPreferences prefs;

	@Override
	public void onStart(Intent intent, int startid) {

		Log.e(TAG, "onStart, poceo");

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		Log.e(TAG, "onStart, pre task().execute()");

		// The download only starts when there is an active network. Without one, the service
		// stops at once, since no task will stop it.
		if (netInfo != null) {
			new DownloadTask().execute();
		} else {
			stopSelf();
		}

		// The editors the task's snow step writes through are created here from the default
		// preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editorKopaonik = prefs.edit();
		editorStaraPlanina = prefs.edit();
		editorTornik = prefs.edit();

		Log.e(TAG, "onStart, zavrsio");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// keeps the parser from resolving external entities
	private static void disableExternalEntities(XMLReader reader) {
		// A reader that does not recognize or support a feature keeps its default, and parsing
		// goes ahead either way.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXNotRecognizedException e) {

		} catch (SAXNotSupportedException e) {

		}
	}

	/**
	 * Does all network and parsing work off the main thread, then reports back and stops the
	 * service on the main thread.
	 */
	class DownloadTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// A null listener or a failing listener is swallowed, so the download still
				// starts.
				ppl.showProgress();
			} catch (Exception e) {

			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Attempts left: success sets it to 0 and each caught failure takes one away. Fail,
			// fail, succeed gives 3, 2, 1, 0, so there are at most three passes.
			int counter = 3;
			while (counter != 0) {

				Log.i(TAG, "doInBackground, poceo");

				URL url;
				URL urlForecast;
				URL urlSnow;
				try {
					url = new URL(address);

					urlForecast = new URL(addressForecast);
					urlSnow = new URL(addressSnow);
				} catch (Exception ex) {

					Log.i(TAG, "doInBackround, url exception");

					ex.printStackTrace();

					// A malformed address returns without a retry and leaves hasConnection as it
					// was.
					return null;
				}

				try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					disableExternalEntities(reader);

					XMLHandler handler = new XMLHandler();
					reader.setContentHandler(handler);

					Log.e(TAG, "doInBackground, pre openStream");

					InputSource input = new InputSource(url.openStream());
					input.setEncoding("ISO-8859-1");

					Log.i(TAG, "doInBackround, pre parse");

					reader.parse(input);

					// parses snow data
					BufferedReader in = new BufferedReader(
							new InputStreamReader(urlSnow.openStream()));
					String inputLine;
					System.out.println("sessssssssssssssssssss");
					String oneString = new String();
					// Lines are joined with no separator, so the marker and the "cm" after it are
					// searched in one string.
					while ((inputLine = in.readLine()) != null)
						oneString += inputLine;
					in.close();
					System.out.println(oneString + "ispis svih vrednosti");

					// The resort comes from "selected_resort". A value that matches none of the
					// three constants stores no depth, and the pass still goes on to the forecast.
					if (PreferencesManager.readIntPreference(SkiSerbiaWinter
							.getAppContext(), "selected_resort") != Constants.RESORT_KOPAONIK) {
						if (PreferencesManager.readIntPreference(
								SkiSerbiaWinter.getAppContext(),
								"selected_resort") == Constants.RESORT_STARA_PLANINA) {
							System.out.println("qqqqqqqqq");
							// Given "...&stplsneg=45cm...", the substring starts at the marker,
							// removing the marker leaves "45cm...", and cutting at the first "cm"
							// stores "45". A missing marker gives -1 and substring throws.
							int markerIndex = oneString.indexOf("&stplsneg=");
							String lastPart = oneString.substring(markerIndex);
							System.out.println("eeeeeeee" + lastPart);
							String depthnumber = lastPart.replace(
									"&stplsneg=", "");
							depthnumber = depthnumber.substring(0,
									depthnumber.indexOf("cm"));
							System.out.println("aaaaaaaaaa" + depthnumber);
							in.close();
							editorStaraPlanina.putString("dubina_snega_stara_planina",
									depthnumber);
							editorStaraPlanina.commit();
						} else if (PreferencesManager.readIntPreference(
								SkiSerbiaWinter.getAppContext(),
								"selected_resort") == Constants.RESORT_TORNIK) {
							System.out.println("aaaaaaa");
							int markerIndex = oneString.indexOf("&zlatsneg=");
							String lastPart = oneString.substring(markerIndex);
							System.out.println("eeeeeeee" + lastPart);
							String depthnumber = lastPart.replace(
									"&zlatsneg=", "");
							depthnumber = depthnumber.substring(0,
									depthnumber.indexOf("cm"));
							System.out.println("aaaaaaaaaa" + depthnumber);
							in.close();

							editorTornik.putString("dubina_snega_tornik",
									depthnumber);
							editorTornik.commit();
						}
					} else {
						System.out.println("sssssssss");
						// This marker has no leading "&", so any text ending in "kopsneg="
						// matches.
						int markerIndex = oneString.indexOf("kopsneg=");
						String lastPart = oneString.substring(markerIndex);
						System.out.println("eeeeeeee" + lastPart);
						String depthnumber = lastPart.replace("kopsneg=",
								"");
						depthnumber = depthnumber.substring(0,
								depthnumber.indexOf("cm"));
						System.out.println("aaaaaaaaaa" + depthnumber);
						in.close();
						editorKopaonik.putString("dubina_snega_kopaonik",
								depthnumber);
						editorKopaonik.commit();
					}

					// A fresh parser and handler are built for the forecast feed, so nothing
					// carries over from the first parse.
					factory = SAXParserFactory.newInstance();
					parser = factory.newSAXParser();
					reader = parser.getXMLReader();
					disableExternalEntities(reader);

					handler = new XMLHandler();
					reader.setContentHandler(handler);

					Log.e(TAG, "doInBackground, pre openStream1");

					input = new InputSource(urlForecast.openStream());
					input.setEncoding("ISO-8859-1");

					Log.i(TAG, "doInBackround, pre parse1");

					reader.parse(input);

					Log.i(TAG, "doInBackround, posle parse1");

					// Reached only after both feeds and the snow page have been read in this pass.
					XMLHandler.setDay();

					counter = 0;
					// Success ends the loop.
					hasConnection = true;

				} catch (IOException ex) {

					// A failed pass spends one attempt and starts again from the first feed. Depth
					// values committed earlier in the same pass stay stored.
					hasConnection = false;
					--counter;
					ex.printStackTrace();

				} catch (SAXException ex) {

					hasConnection = false;
					--counter;
					ex.printStackTrace();

				} catch (ParserConfigurationException ex) {

					hasConnection = false;
					--counter;
					ex.printStackTrace();

				} catch (StringIndexOutOfBoundsException ex) {

					// The snow page lacks the resort's marker or the "cm" after it.
					hasConnection = false;
					--counter;
					ex.printStackTrace();

				}
			}

			Log.i(TAG, "doInBackround, zavrsio");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Log.w(TAG, "onPostExecute, poceo, hasConnection je " + hasConnection);

			// update() runs only when the last attempt succeeded.
			if (hasConnection) {
				Log.w(TAG, "onPostExecute, pre update");
				update();
			}

			try {
				ppl.dismissProgress();
			} catch (Exception e) {

			}

			Log.w(TAG, "onPostExecute, zavrsio");

			// Each task stops the service whatever the outcome.
			stopSelf();
		}
	}

	public static void setListener(ParserProgressListener p) {
		ppl = p;
	}

	/**
	 * Downloads and decodes an image on the calling thread and blocks it. It returns null on an
	 * I/O error, and BitmapFactory returns null for data it cannot decode.
	 */
	public static Bitmap getBitmapFromURL(String src) {

		Log.d("WeatherService", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!usao u getBitmapFromURL");
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			Log.d("WeatherService", "pre return image");

			return myBitmap;
		} catch (IOException e) {
			// Log exception
			e.printStackTrace();
			Log.d("WeatherService", "exception za sliku");
			return null;
		}
	}

	static void update() {

	}

}
