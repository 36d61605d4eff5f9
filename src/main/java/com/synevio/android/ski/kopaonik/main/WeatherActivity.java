/*
 * Shows current weather, a seven-day forecast and snow depth for the ski resort chosen in the
 * "selected_resort" preference. When the content view is built, the screen registers as the
 * WeatherService listener, starts that service, binds its views and shows a stored snow depth.
 * callForServices then queues three Volley requests: current synop data, the resort's forecast and
 * live snow depths. The first two must both succeed with non-empty data: each success bumps the
 * static serviceCount through checkAllServicesFinished, and the second success renders both
 * sections, while any failure goes to performFinish. onStopActivity cancels the queued requests
 * and records whether loading was incomplete, so onStartActivity can retry.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.WeatherBean;
import com.synevio.android.ski.kopaonik.ui.util.DialogConfirmation;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.ui.util.DialogUtil;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;
import com.synevio.android.ski.kopaonik.util.RequestManager;
import com.synevio.android.ski.kopaonik.util.Util;
import com.synevio.android.ski.kopaonik.util.WeatherDescriptionsSynop;
import com.synevio.android.ski.kopaonik.util.WeatherStatuses;
import com.synevio.android.ski.kopaonik.util.WeatherStatusesSynop;
import com.synevio.android.ski.kopaonik.ws.util.XMLParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeatherActivity extends WithNavigationDrawer implements ParserProgressListener {

    /**
     * Application context assigned in setSnowDepths and used to start WeatherService; being
     * static, it is not tied to any single activity instance.
     */
    private static Context context;
    /**
     * Number of successes needed before the screen is rendered: the current-weather and forecast
     * requests. The snow-depth request is not counted, so it can arrive before, after or without
     * the other two.
     */
    private static final int SERVICES_EXPECTED = 2;
    /**
     * Successes counted so far for the current load, reset to 0 in callForServices and compared
     * with SERVICES_EXPECTED. Being static, it is shared by every instance of this activity.
     */
    private static int serviceCount = 0;

    /**
     * Views for the current-conditions block, filled by setWeather.
     */
    private TextView resortName, observingTime, weatherDescription, temperatureValue, humidityValue, pressureValue, windSpeedValue,
            windDirectionValue, snowValue;

    private TextView snow, snow1;
    /**
     * Shows the selected resort's snow depth: first the value stored in preferences (initViews),
     * then the live value from the snow request.
     */
    private TextView snowValue1;

    private ImageView weatherImageDescription;
    private Button refreshButton;
    /**
     * The three arrays below are parallel: index i holds the icon, weekday label and min/max
     * temperature views for the i-th day, counting today as 0. Each needs exactly seven entries
     * because setWeatherSevenDays loops over indexes 0 to 6.
     */
    private final int[] DAY_IMAGES_IDS = {R.id.day1Image, R.id.day2Image, R.id.day3Image, R.id.day4Image,
            R.id.day5Image, R.id.day6Image, R.id.day7Image};
    private final int[] DAY_MARK_IDS = {R.id.day1Mark, R.id.day2Mark, R.id.day3Mark, R.id.day4Mark, R.id.day5Mark,
            R.id.day6Mark, R.id.day7Mark};
    private final int[] DAY_TEMP_IDS = {R.id.day1Temp, R.id.day2Temp, R.id.day3Temp, R.id.day4Temp, R.id.day5Temp,
            R.id.day6Temp, R.id.day7Temp};
    /**
     * Loading dialog for the current load; replaced on each callForServices and dismissed on
     * completion, on failure or on pause.
     */
    private DialogInfiniteLoading infiniteLoadingDialog;
    private DialogConfirmation dialogConfirmation;
    // Set when onStopActivity cancels a load that had not finished, so onStartActivity loads again.
    private boolean loadCancelled;

    /**
     * Parsed results of the two counted requests, held until both have arrived. The
     * current-weather list is indexed by the selected resort value, the forecast list by day.
     */
    private ArrayList<WeatherBean> weatherData;
    private ArrayList<WeatherBean> weatherSevenDaysData;

    /**
     * Unit suffixes appended to displayed values; the pressure, speed and length suffixes already
     * begin with a space.
     */
    private static String temperatureUnit = "°C";
    private static String pressureUnit = " mb"; //milibar
    private static String speedUnit = " m/s";
    private static String lengthUnit = " cm";

    /**
     * Default shared preferences, loaded in setSnowDepths and read in initViews for the stored
     * snow depth, so setSnowDepths has to run first.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor editorKopaonik;
    static SharedPreferences.Editor editorStaraPlanina;
    static SharedPreferences.Editor editorTornik;

    @Override
    protected void setContentViewActivity() {
        setActionBarTitle(R.string.title_activity_weather);
        inflateContentView(R.layout.activity_weather);
        // The listener is set before setSnowDepths starts WeatherService, and setSnowDepths must
        // precede initViews, which reads the prefs it loads.
        WeatherService.setListener(WeatherActivity.this);
        setSnowDepths();
        initViews();
    }

    /**
     * Loads the default preferences, opens an editor for whichever of the three resorts is
     * selected and starts WeatherService with the application context. If the selected value
     * matches none of the resort constants, no editor is opened, but the service is still started.
     */
    public void setSnowDepths() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_KOPAONIK ){

            editorKopaonik =  prefs.edit();
        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_STARA_PLANINA) {

            editorStaraPlanina = prefs.edit();

        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_TORNIK) {

            editorTornik = prefs.edit();
        }



        context = getApplicationContext();

        Intent intent = new Intent(SkiSerbiaWinter.getAppContext(), WeatherService.class);

        System.out.println("usao");

        context.startService(intent);

    }


    /**
     * Binds the views from the inflated layout, fills the second snow-depth field from the stored
     * value for the selected resort and wires the refresh button. A missing stored value shows as
     * "- cm"; an unknown resort leaves the field as the layout has it.
     */
    public void initViews() {
        refreshButton = (Button) findViewById(R.id.refreshButton);
        resortName = (TextView) inflatedContentView.findViewById(R.id.resortName);
        weatherImageDescription = (ImageView) inflatedContentView.findViewById(R.id.weatherImageDescription);
        observingTime = (TextView) inflatedContentView.findViewById(R.id.observingTime);
        weatherDescription = (TextView) inflatedContentView.findViewById(R.id.weatherDescription);
        temperatureValue = (TextView) inflatedContentView.findViewById(R.id.temperatureValue);
        humidityValue = (TextView) inflatedContentView.findViewById(R.id.humidityValue);
        pressureValue = (TextView) inflatedContentView.findViewById(R.id.pressureValue);
        windSpeedValue = (TextView) inflatedContentView.findViewById(R.id.windSpeedValue);
        windDirectionValue = (TextView) inflatedContentView.findViewById(R.id.windDirectionValue);
        snow = (TextView) inflatedContentView.findViewById(R.id.snowDepth);
        snowValue = (TextView) inflatedContentView.findViewById(R.id.snowDepthValue);

        snow1 = (TextView) inflatedContentView.findViewById(R.id.snowDepth1);
        snowValue1 = (TextView) inflatedContentView.findViewById(R.id.snowDepthValue1);


        if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_KOPAONIK) {
            // A stored value of 45 shows as "45 cm", since lengthUnit begins with a space.
            snowValue1.setText(prefs.getString("dubina_snega_kopaonik", "-") + lengthUnit);
            System.out.println("xxx");
        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_STARA_PLANINA) {
            snowValue1.setText(prefs.getString("dubina_snega_stara_planina", "-") + lengthUnit);
            System.out.println("aa");
        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_TORNIK) {
            snowValue1.setText(prefs.getString("dubina_snega_tornik", "-") + lengthUnit);
            System.out.println("dddddddddddddddddddddddddddddddddddddd");
        }

        // Refresh plays the button animation and starts a full new load, with its own loading
        // dialog and a reset counter.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshButton.startAnimation(AnimationUtils.loadAnimation(WeatherActivity.this, R.anim.refresh_button_animation));
                callForServices();
            }
        });

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Starts the first load when the activity is created.
        callForServices();

    }

    /**
     * This and the other empty overrides below are WithNavigationDrawer hooks that this screen
     * does not use.
     */
    @Override
    protected void onPostActivityCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onPrepareOptionsActivityMenu(Menu menu) {

    }

    @Override
    protected void onCreateOptionsActivityMenu(Menu menu) {

    }

    @Override
    protected void onStartActivity() {
        // Reloads only when onStopActivity cancelled requests before both counted responses had
        // arrived; a completed load stays as shown.
        if (loadCancelled) {
            loadCancelled = false;
            callForServices();
        }
    }

    @Override
    protected void onStopActivity() {
        if (RequestManager.getRequestQueue() != null) {
            // Records whether fewer than SERVICES_EXPECTED successes had arrived before
            // cancelling. For example, a stop after only the forecast arrived (count 1) sets the
            // flag, so the next start reloads.
            loadCancelled = serviceCount < SERVICES_EXPECTED;
            // The filter accepts every request, so this cancels everything in the queue returned
            // by RequestManager, not only this screen's three requests.
            RequestManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {

                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroyActivity() {
        // Clears the listener that setContentViewActivity registered with WeatherService.
        WeatherService.setListener(null);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onPauseActivity() {
        // Dismisses the loading dialog when the screen pauses; the requests themselves stay queued
        // until onStopActivity cancels them.
        DialogUtil.finishDialog(infiniteLoadingDialog);
    }

    /**
     * Picks the forecast URL for the selected resort. If a network is available, it then shows a
     * loading dialog, clears the result lists and queues the current-weather, forecast and
     * snow-depth requests. Without a network it shows a toast and finishes the activity. If the
     * resort value matches none of the three constants, the forecast URL stays null.
     */
    private final void callForServices() {
        String URL = null;
        if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_KOPAONIK) {
            URL = "http://www.weather-host.example/xml/prognoza-kop.xml";
        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_STARA_PLANINA) {
            URL = "http://www.weather-host.example/xml/prognoza-babin.xml";
        } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_TORNIK) {
            URL = "http://www.weather-host.example/xml/prognoza-zla.xml";
        }

        if (NetworkService.isInternetNetworkEnabled(SkiSerbiaWinter.getAppContext())) {
            // Back pressed while the loading dialog is up is forwarded to the activity's own back
            // handling.
            infiniteLoadingDialog = new DialogInfiniteLoading(WeatherActivity.this) {
                @Override
                public void onBackPressed() {
                    WeatherActivity.this.onBackPressed();
                }
            };
            infiniteLoadingDialog.show();
            weatherData = new ArrayList<>();
            weatherSevenDaysData = new ArrayList<>();

            // Current observations for all stations in one document; setWeather later picks the
            // entry at the selected resort index.
            StringRequest weatherReq = new StringRequest(Request.Method.GET,
                    "http://weather-host.example/xml/synop.xml",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // A null or empty parse counts as a failure, the same as a network
                            // error.
                            weatherData = XMLParser.parseWeatherResponse(response);
                            if (weatherData != null && weatherData.size() > 0) {
                                checkAllServicesFinished();
                            } else {
                                performFinish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            performFinish();
                        }
                    });

            // Seven-day forecast for the selected resort only; its success is one of the two
            // counted responses.
            StringRequest weatherSevenDaysReq = new StringRequest(Request.Method.GET,
                    URL,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            weatherSevenDaysData = XMLParser.parseWeatherSevenDaysResponse(response);
                            if (weatherSevenDaysData != null && weatherSevenDaysData.size() > 0) {
                                checkAllServicesFinished();
                            } else {
                                performFinish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            performFinish();
                        }
                    });

            // Snow depths for all three resorts in one response. It writes straight to snowValue1
            // and never touches serviceCount, so it neither holds up nor triggers rendering.
            StringRequest snowReq = new StringRequest(Request.Method.GET,
                    "http://www.weather-host.example/sr/vsneg",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // Response holds key=value pairs separated by '&', one per resort
                            String[] tmpArray = response.split("&");
                            // Expects at least three '&'-separated pairs, each with an '=', in the
                            // fixed order Kopaonik, Stara Planina, Tornik; fewer pairs or a pair
                            // without '=' fail like a request error.
                            final String stringKopaonik, stringStaraPlanina, stringTornik;
                            try {
                                stringKopaonik = tmpArray[0].split("=")[1];
                                stringStaraPlanina = tmpArray[1].split("=")[1];
                                stringTornik = tmpArray[2].split("=")[1];
                            } catch (ArrayIndexOutOfBoundsException e) {
                                performFinish();
                                return;
                            }

                            // Shows only the value matching the selected resort. For example, for
                            // a response "a=10&b=20&c=30", Stara Planina shows "20", the text
                            // after the '=' of the second pair.
                            if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_KOPAONIK) {
                                snowValue1.setText(stringKopaonik);
                            } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_STARA_PLANINA) {
                                snowValue1.setText(stringStaraPlanina);
                            } else if (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_TORNIK) {
                                snowValue1.setText(stringTornik);
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            performFinish();
                        }
                    });

            // Resetting here, before the requests are queued, starts the count from zero for this
            // load.
            serviceCount = 0;

            // Caching is off, so every load, including a refresh, requests fresh data instead of
            // reusing a cached response.
            weatherReq.setShouldCache(false);
            weatherSevenDaysReq.setShouldCache(false);
            snowReq.setShouldCache(false);

            // Responses may arrive in any order; checkAllServicesFinished renders on whichever
            // counted success comes second.
            RequestManager.getRequestQueue().add(weatherReq);
            RequestManager.getRequestQueue().add(weatherSevenDaysReq);
            RequestManager.getRequestQueue().add(snowReq);
        } else {
            Toast.makeText(WeatherActivity.this, getResources().getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Maps a wind direction abbreviation to its localized label
     */
    private static final String determineWindDirection(final String windDirect) {
        // Matching is exact and case-sensitive. "ISI" is returned as is rather than from a
        // resource, and any other code gives "--".
        if (windDirect.equals("J")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.J);
        } else if (windDirect.equals("S")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.S);
        } else if (windDirect.equals("I")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.I);
        } else if (windDirect.equals("Z")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.Z);
        } else if (windDirect.equals("JI")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.JI);
        } else if (windDirect.equals("JZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.JZ);
        } else if (windDirect.equals("SSI")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.SSI);
        } else if (windDirect.equals("SI")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.SI);
        } else if (windDirect.equals("IJI")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.IJI);
        } else if (windDirect.equals("JJI")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.JJI);
        } else if (windDirect.equals("JJZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.JJZ);
        } else if (windDirect.equals("ZJZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.ZJZ);
        } else if (windDirect.equals("ZSZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.ZSZ);
        } else if (windDirect.equals("SZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.SZ);
        } else if (windDirect.equals("SSZ")) {
            return SkiSerbiaWinter.getAppContext().getResources().getString(R.string.SSZ);
        } else if (windDirect.equals("ISI")) {
            return "ISI";
        }

        return "--";
    }

    /**
     * Fills the current-conditions block from the entry whose list index equals the stored
     * selected_resort value, so the parsed list must have an entry at that index. Each field falls
     * back to a placeholder when its value fails Util.isInputStringValid.
     */
    private void setWeather(final ArrayList<WeatherBean> weatherInfo) {
        Integer selectedResort = PreferencesManager.readIntPreference(WeatherActivity.this, "selected_resort");

        try {
            // A type id that is missing or not a number lands in the catch, which leaves the icon
            // image unchanged and paints its background white.
            weatherImageDescription.setImageResource(WeatherStatusesSynop.getWeatherDrawableSynop(Integer.parseInt(weatherInfo.get(selectedResort).getTypeId())));
        } catch (Exception e) {
            weatherImageDescription.setBackgroundColor(Color.WHITE);
        }
        try {
            // The same type id mapped to text; any failure shows "--".
            weatherDescription.setText(WeatherDescriptionsSynop.getWeatherString(Integer.valueOf(weatherInfo.get(selectedResort).getTypeId())));
        } catch (Exception e) {
            weatherDescription.setText("--");
        }

        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getTime())) {
            observingTime.setText("");
        } else {
            String time = weatherInfo.get(selectedResort).getTime();

            // The observation time is expected as HH:mm:ss and shown as HH:mm with both parts
            // zero-padded. For example, "7:05:30" parses to hour 7 and minute 5 and shows "07:05".
            // An unparseable time leaves whatever text the view already had.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date convertedDate = null;
            try {
                convertedDate = simpleDateFormat.parse(time);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(convertedDate);

                int hours = calendar.get(Calendar.HOUR_OF_DAY); // 24 hour format
                int min = calendar.get(Calendar.MINUTE);
                String hora = String.valueOf(hours);
                String min1 = String.valueOf(min);
                if (hours < 10) {
                    hora = "0" + hora;
                }
                if (min < 10) {
                    min1 = "0" + min1;
                }
                observingTime.setText(hora + ":" + min1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (Util.isInputStringValid(weatherInfo.get(selectedResort).getName())) {
            resortName.setText(weatherInfo.get(selectedResort).getName());
        } else {
            // Without a valid name the view is hidden; nothing in this class sets it visible
            // again, so it stays hidden on this screen.
            resortName.setVisibility(View.GONE);
        }

        // For Stara Planina the reading is shown as the temperature twice, e.g. "-4 / -4 °C", and
        // feels-like is not used. The other resorts need both temperature and feels-like valid,
        // e.g. -4 and -9 show "-4 / -9 °C", and if either is missing the field shows "-- / --°C".
        if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort") == Constants.RESORT_STARA_PLANINA){
            if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getTemperature())) {
                temperatureValue.setText("-- / --" + temperatureUnit);
            } else {
                temperatureValue.setText(weatherInfo.get(selectedResort).getTemperature()
                        + " / " + weatherInfo.get(selectedResort).getTemperature() + " " + temperatureUnit);
            }
        }else {

            if (Util.isInputStringValid(weatherInfo.get(selectedResort).getTemperature()) &&
                    Util.isInputStringValid(weatherInfo.get(selectedResort).getFeelsLike())) {
                temperatureValue.setText(weatherInfo.get(selectedResort).getTemperature()
                        + " / " + weatherInfo.get(selectedResort).getFeelsLike() + " " + temperatureUnit);
            } else {
                temperatureValue.setText("-- / --" + temperatureUnit);
            }
        }

        // Humidity, pressure, wind speed and snow each show "--" followed by their unit when their
        // value is invalid, and the value followed by the unit otherwise.
        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getHumidity())) {
            humidityValue.setText("-- %");
        } else {
            humidityValue.setText(weatherInfo.get(selectedResort).getHumidity() + " %");
        }

        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getPressure())) {
            pressureValue.setText("-- " + pressureUnit);
        } else {
            pressureValue.setText(weatherInfo.get(selectedResort).getPressure() + " " + pressureUnit);
        }

        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getWindSpeed())) {
            windSpeedValue.setText("-- " + speedUnit);
        } else {
            windSpeedValue.setText(weatherInfo.get(selectedResort).getWindSpeed() + " " + speedUnit);
        }

        // An invalid direction clears the field rather than showing a placeholder; a valid one is
        // translated through determineWindDirection.
        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getWindDirection())) {
            windDirectionValue.setText("");
        } else {
            windDirectionValue.setText(determineWindDirection(weatherInfo.get(selectedResort).getWindDirection()));
        }

        // Snow here comes from the current-weather entry and fills snowValue; the separate
        // snow-depth request fills snowValue1.
        if (!Util.isInputStringValid(weatherInfo.get(selectedResort).getSnow())) {
            snowValue.setText("--" + lengthUnit);
        } else {
            snowValue.setText(weatherInfo.get(selectedResort).getSnow() + " " + lengthUnit);
        }


    }

    /**
     * Labels the seven forecast slots with weekday names starting from today and fills each slot
     * from the forecast entry of the same index. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7,
     * so after subtracting 1 the days_of_week array must start with Sunday. On a Wednesday (4),
     * pos starts at 3 and the labels use array indexes 3, 4, 5, 6, 0, 1, 2, with the modulo
     * wrapping pos back to 0 after 6.
     */
    private void setWeatherSevenDays(final ArrayList<WeatherBean> weatherInfo) {
        final String[] weekDays = SkiSerbiaWinter.getAppContext().getResources().getStringArray(R.array.days_of_week);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int pos = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        for (int i = 0; i < 7; i++) {
            TextView mark = (TextView) findViewById(DAY_MARK_IDS[i]);
            pos = pos % 7;
            mark.setText(weekDays[pos]);

            ((TextView) findViewById(DAY_MARK_IDS[i])).setText(weekDays[pos]);
            pos++;

            // Reads indexes 0 to 6; a day past the end of a shorter list shows dashes, as a
            // missing value does.
            if (i < weatherInfo.size() && Util.isInputStringValid(weatherInfo.get(i).getTemperatureMin()) && Util.isInputStringValid(weatherInfo.get(i).getTemperatureMax())) {
                ((TextView) inflatedContentView.findViewById(DAY_TEMP_IDS[i])).setText(weatherInfo.get(i).getTemperatureMin()
                        + "/" + weatherInfo.get(i).getTemperatureMax() + temperatureUnit);
            } else {
                ((TextView) inflatedContentView.findViewById(DAY_TEMP_IDS[i])).setText("--/--" + temperatureUnit);
            }

            // If the day or its type id is missing or not a number, the day icon falls back to a
            // white background.
            try {
                ((ImageView) inflatedContentView.findViewById(DAY_IMAGES_IDS[i])).setImageResource(WeatherStatuses.getWeatherDrawable(Integer.parseInt(weatherInfo.get(i).getTypeId())));
            } catch (Exception e) {
                inflatedContentView.findViewById(DAY_IMAGES_IDS[i]).setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Counts one successful counted response and renders both sections once the count reaches
     * SERVICES_EXPECTED. For example, if the forecast arrives first the count becomes 1 and
     * nothing happens; the current-weather success then makes it 2 and both sections are drawn. If
     * either request fails, the count stops short of 2 and nothing is rendered until a later load
     * resets it.
     */
    private final void checkAllServicesFinished() {
        serviceCount++;
        if (serviceCount == SERVICES_EXPECTED) {
            DialogUtil.finishDialog(infiniteLoadingDialog);
            setWeather(weatherData);
            setWeatherSevenDays(weatherSevenDaysData);
        }
    }

    /**
     * Handles any failed or empty response. It dismisses the loading dialog and, unless the
     * activity is already finishing, builds a confirmation dialog with the service-failure message
     * whose confirm action closes the activity. It can run more than once per load, for example
     * when two requests fail, and builds a new dialog each time.
     */
    private final synchronized void performFinish() {
        DialogUtil.finishDialog(infiniteLoadingDialog);
        if (!isFinishing()) {
            dialogConfirmation = new DialogConfirmation(WeatherActivity.this, getResources().getString(R.string.error_service_fail)) {
                @Override
                protected void onConfirmClicked() {
                    WeatherActivity.this.finish();

                }
            };
        }
    }

    /**
     * Navigation drawer selections and action bar items get no handling of their own on this
     * screen.
     */
    @Override
    protected void onActivityNavigationItemSelected(int position, long id) {

    }

    @Override
    protected void handleActionBarItem(MenuItem item) {

    }

    @Override
    protected void onConfigurationChangedActivity(Configuration newConfig) {

    }

    /**
     * The ParserProgressListener callbacks are left empty, so progress reported through that
     * interface changes nothing on screen; the loading dialog is driven by callForServices
     * instead.
     */
    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

}
