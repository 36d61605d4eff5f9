package com.synevio.android.ski.kopaonik.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.synevio.android.ski.kopaonik.location.LocationData;
import com.synevio.android.ski.kopaonik.location.LocationUtil;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.DialogAcceptOrCancel;
import com.synevio.android.ski.kopaonik.ui.util.DialogConfirmation;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.Util;
import com.synevio.android.ski.kopaonik.ws.ElevationService;
import com.synevio.android.ski.kopaonik.ws.handlers.ElevationServiceHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/*
 * This activity represents the interface displaying personal data and results during the ride.
 * */
public class MyRideActivity extends WithNavigationDrawer {

    /*the rate in which GPS data is gathered*/
    private static final int GPS_REQ_TIME_PERIOD = 2000;

    /*one second period*/
    private static final int TIMER_INTERVAL = 1000;

    /* the facebook id used for the application posts*/
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

    /*the listener used for handling the GPS signal processing*/
    private LocationListener locationListener;

    /*the manger object used for receiving  and dealing with the GPS signals*/
    private LocationManager locationManager;

    /*elevation calculation service*/
    private ElevationService elevationService;

    /*the user location data*/
    private ArrayList<LocationData> measurementData;

    /*label for showing the measurement duration*/
    private TextView measureDurationValue;

    /*label for showing the measurement distances*/
    private TextView distanceValue;

    /*label for showing user current elevation above sea level*/
    private TextView currentAltitudeValue;

    /*label for showing user current velocity*/
    private TextView currentVelocityValue;

    /*label for showing user current average velocity*/
    private TextView averageVelocityValue;

    /*label for showing user max velocity*/
    private TextView maxVelocityValue;

    /*label for showing user recorded distance*/
    private TextView overallDistanceValue;

    /*button for starting the ride*/
    private ImageButton measurementStart;

    /*button for stopping the ride*/
    private ImageButton measurementStop;

    /*button for resseting the ride*/
    private ImageButton measurementReset;

    /*button for saving the ride results*/
    private ImageButton resultSave;

    /*button for sharing the	ride results*/
    private ImageButton resultShare;

    /*GPS monitoring indicator*/
    private ImageView indicator;

    /*timer for measuring the ride duration*/
    private Timer timer;

    /*the duration of the ride in seconds*/
    private Integer seconds = 0;

    /*the duration of the ride in minutes*/
    private Integer minutes = 0;

    /*the duration of the ride in hours*/
    private Integer hours = 0;

    /*the duration of the ride in milliseconds*/
    private long milliseconds = 0;

    /*the overall distance by the ride*/
    private Integer overallDistance = 0;

    /*the maximum obtained velocity through the ride*/
    private Double maxVelocity = 0d;

    /*the average obtained velocity through the ride*/
    private Integer averageVelocity = 0;

    /* indicates if the measurement is in progress or not*/
    private Boolean measurementInProgress;

    /*placeholder shown when no value is set for a view*/
    private static final String DEFAULT_TEXT = "--";

    /*the unit for the distance and altitude*/
    private static final String UNIT_METRE = " m";

    /*the unit for the velocity*/
    private static final String UNIT_METRE_PER_SECOND = " m/s";

    /*the application permits for integration through the social network*/
    private static final String[] PERMISSIONS = new String[]{"publish_actions"};

    /*the default location provider through the GPS signal processing*/
    private String locationProvider = LocationManager.GPS_PROVIDER;

    /*communication facilities*/
    private Facebook facebook;

    /*the text dasplayed via the Facebook connection*/
    private String facebookPost;



    /*dialog which is being displayed to the user in case of of the errors*/
    private DialogConfirmation dialogConfirmation;

    /*dialog asking the user to confirm sharing the results*/
    private DialogAcceptOrCancel dialogAcceptOrCancel;

    /*dialog which is being displayed to the user via the facebook integration*/
    private DialogInfiniteLoading dialogInfiniteLoading;

    @Override
    protected void setContentViewActivity() {
        setActionBarTitle(R.string.title_activity_my_ride);
        measurementInProgress = false;
        // getting the device location service
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // handling the case when GPS is not switched on
        if (locationManager.isProviderEnabled(locationProvider)) {
            // The Facebook object and all ride views exist only when the GPS provider is enabled.
            // The share button that leads to postFBPopUp exists only in this branch.
            this.facebook = new Facebook(APP_ID);
            restoreCredentials(this.facebook);
            inflateContentView(R.layout.activity_my_ride);

            measureDurationValue = (TextView) inflatedContentView.findViewById(R.id.measureDurationValue);
            distanceValue = (TextView) inflatedContentView.findViewById(R.id.distanceValue);
            currentAltitudeValue = (TextView) inflatedContentView.findViewById(R.id.currentAltitudeValue);
            currentVelocityValue = (TextView) inflatedContentView.findViewById(R.id.currentVelocityValue);
            averageVelocityValue = (TextView) inflatedContentView.findViewById(R.id.averageVelocityValue);

            // reading the stored value for average speed.
            // Is there is none the default message is applied
            if (!PreferencesManager.readStringPreference(MyRideActivity.this, "mrav").equals("")) {
                averageVelocityValue.setText(PreferencesManager.readStringPreference(MyRideActivity.this, "mrav"));
            }

            maxVelocityValue = (TextView) inflatedContentView.findViewById(R.id.maxVelocityValue);

            // reading the stored value for max speed.
            // Is there is none the default message is applied
            if (!PreferencesManager.readStringPreference(MyRideActivity.this, "mrmv").equals("")) {
                maxVelocityValue.setText(PreferencesManager.readStringPreference(MyRideActivity.this, "mrmv"));
            }
            overallDistanceValue = (TextView) inflatedContentView.findViewById(R.id.overallDistanceValue);

            // reading the stored value for overall distance.
            // Is there is none the default message is applied
            if (!PreferencesManager.readStringPreference(MyRideActivity.this, "mrod").equals("")) {
                overallDistanceValue.setText(PreferencesManager.readStringPreference(MyRideActivity.this, "mrod"));
            }
            measurementStart = (ImageButton) inflatedContentView.findViewById(R.id.measurementStart);
            measurementStop = (ImageButton) inflatedContentView.findViewById(R.id.measurementStop);
            measurementReset = (ImageButton) inflatedContentView.findViewById(R.id.measurementReset);
            resultSave = (ImageButton) inflatedContentView.findViewById(R.id.resultSave);
            resultShare = (ImageButton) inflatedContentView.findViewById(R.id.resultShare);
            indicator = (ImageView) inflatedContentView.findViewById(R.id.indicator);

            // at init state, the measure stop buttons should be set hidden,
            // as well as the save, reset and share buttons
            measurementStop.setVisibility(View.INVISIBLE);
            measurementReset.setEnabled(false);
            resultSave.setEnabled(false);
            resultShare.setEnabled(false);

            // indicator is set hidden at init state and will be flashing for indicatting the user
            indicator.setVisibility(View.INVISIBLE);

            // starting the measurement and replacing the start with the stop button
            measurementStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checking the location permissions
                    checkPermissions(MyRideActivity.this, GPS_REQ_TIME_PERIOD);

                    // if the measurement is started, then the instance needs to be processed
                    measurementInProgress = true;

                    // replace the button
                    measurementStart.setVisibility(View.INVISIBLE);
                    measurementStop.setVisibility(View.VISIBLE);

                    // set the timer for measuring the ride duration, in place of the one reset left
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // With an initial delay of 0, the first tick runs at once and adds a full
                    // second. The display therefore reads "00:00:01" immediately after start. The
                    // counter is written on the timer thread and shown on the UI thread.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            milliseconds += TIMER_INTERVAL;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    measureDurationValue.setText(adjustTime(milliseconds));
                                }
                            });
                        }
                    }, 0, TIMER_INTERVAL);
                }
            });

            // stopping the measurement and
            // processing the previously gathered data
            measurementStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the underlying interaction should be stopped
                    measurementInProgress = false;

                    // replace the button
                    measurementStart.setVisibility(View.VISIBLE);
                    // After stopping, start stays disabled so a finished ride cannot be resumed.
                    // Only reset enables it again.
                    measurementStart.setEnabled(false);
                    measurementStop.setVisibility(View.INVISIBLE);
                    indicator.setVisibility(View.INVISIBLE);

                    // enable buttons
                    measurementReset.setEnabled(true);
                    resultSave.setEnabled(true);
                    resultShare.setEnabled(true);

                    // calculate the max velocity
                    if (measurementData != null && measurementData.size() > 0) {
                        maxVelocity = measurementData.get(0).getVelocity();
                        for (int i = 1; i < measurementData.size(); i++) {
                            if (measurementData.get(i).getVelocity() > maxVelocity) {
                                maxVelocity = measurementData.get(i).getVelocity();
                            }
                        }
                    }
                    // The maximum velocity is truncated to whole m/s, so 5.9 shows as "5 m/s".
                    maxVelocityValue.setText(adjustText(String.valueOf(maxVelocity.intValue()), UNIT_METRE_PER_SECOND));

                    // calculate the average velocity over the whole ride duration
                    int totalSeconds = (int) (milliseconds / TIMER_INTERVAL);
                    if (totalSeconds != 0) {
                        averageVelocity = overallDistance / totalSeconds;
                        averageVelocityValue.setText(adjustText(String.valueOf(averageVelocity), UNIT_METRE_PER_SECOND));
                    }
                    // display distance
                    overallDistanceValue.setText(adjustText(String.valueOf(overallDistance), UNIT_METRE));

                    // the data processing logic can be interrupted
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Detaching the handler stops the latest elevation result from updating the
                    // altitude label after the ride has ended.
                    if (elevationService != null) {
                        elevationService.setHandler(null);
                    }
                }
            });

            // resetting current results
            measurementReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // replace the button
                    measurementStart.setVisibility(View.VISIBLE);
                    measurementStart.setEnabled(true);
                    measurementStop.setVisibility(View.INVISIBLE);

                    // disable buttons
                    measurementReset.setEnabled(false);
                    resultSave.setEnabled(false);
                    resultShare.setEnabled(false);

                    // the current measurement should be reset to display initial data
                    measureDurationValue.setText("00:00:00");
                    // Only the live values are cleared. The saved average, maximum and overall
                    // labels keep their text.
                    distanceValue.setText(DEFAULT_TEXT);
                    currentAltitudeValue.setText(DEFAULT_TEXT);
                    currentVelocityValue.setText(DEFAULT_TEXT);

                    // resetting current data, set all ternerary vreiables to their default values
                    resetMeasurement();
                }
            });

            // saving current results
            resultSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // save current data
                    PreferencesManager.insertStringPreference(MyRideActivity.this, "mrav", adjustText(String.valueOf(averageVelocity),
                            UNIT_METRE_PER_SECOND));
                    PreferencesManager.insertStringPreference(MyRideActivity.this, "mrmv", adjustText(String.valueOf(maxVelocity.intValue()),
                            UNIT_METRE_PER_SECOND));
                    PreferencesManager.insertStringPreference(MyRideActivity.this, "mrod", adjustText(String.valueOf(overallDistance),
                            UNIT_METRE));
                }
            });

            // sharing the results taking place through the social network
            resultShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reveal the share pop up
                    postFBPopUp();
                }
            });
        } else {
            // Without GPS no content view is inflated, so confirming the error finishes the
            // activity.
            if (!MyRideActivity.this.isFinishing()) {
                dialogConfirmation = new DialogConfirmation(MyRideActivity.this, getString(R.string.error_no_gps)) {
                    @Override
                    protected void onConfirmClicked() {
                        // moving back if the GPS is not running
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyRideActivity.this.finish();
                            }
                        });
                    }
                };
            }
        }
    }

    /**
     * Updates are registered when fine location is held, which the GPS provider needs. Otherwise
     * fine location is requested, under request code 56. A minimum distance of 0 means updates are
     * driven by time alone.
     */
    private void checkPermissions(Activity context, int minTime) {
        //requesting the permissions for fetching the GPS data
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.LOCATION_PERMISSION_MIN_TIME);
        } else {
            locationManager.requestLocationUpdates(locationProvider,
                    minTime,
                    0, locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == Constants.LOCATION_PERMISSION) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyRideActivity.this, permissions[i])) {
                        checkPermissions(MyRideActivity.this, 0);
                    }
                    return;
                }
            }
        } else if(requestCode == Constants.LOCATION_PERMISSION_MIN_TIME){
            // A denied permission makes the check run again while Android would still show the
            // dialog, which asks once more with the same period as the start button.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyRideActivity.this, permissions[i])) {
                        checkPermissions(MyRideActivity.this, GPS_REQ_TIME_PERIOD);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // processing gathered data from the GPS signal
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Location updates can be registered before a ride starts, so fixes are processed
                // only while a measurement is in progress.
                if (measurementInProgress) {
                    processResults(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        checkPermissions(MyRideActivity.this, 0);

        // this encapsulates the results from the GPS signal
        measurementData = new ArrayList<LocationData>();

    }

    @Override
    protected void onPostActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onPauseActivity() {
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onStartActivity() {
    }

    @Override
    protected void onStopActivity() {
        // The flag is cleared first so that fixes arriving late are dropped by the listener.
        measurementInProgress = false;

        // Open dialogs are dismissed so none stays attached while the activity is stopped.
        if (dialogAcceptOrCancel != null && dialogAcceptOrCancel.isShowing()) {
            dialogAcceptOrCancel.dismiss();
        }
        if (dialogInfiniteLoading != null && dialogInfiniteLoading.isShowing()) {
            dialogInfiniteLoading.dismiss();
        }
        if (dialogConfirmation != null && dialogConfirmation.isShowing()) {
            dialogConfirmation.dismiss();
        }

        // disable the GPS location manager updates
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }

        // stop the measurement process
        if (measurementStop != null) {
            // This runs the stop handler: results are computed, the timer is cancelled, and reset,
            // save and share are enabled. It runs even when no ride was in progress, which leaves
            // start disabled until reset.
            measurementStop.performClick();
        }
    }

    @Override
    protected void onConfigurationChangedActivity(Configuration newConfig) {

    }

    @Override
    protected void onCreateOptionsActivityMenu(Menu menu) {
    }

    @Override
    protected void onPrepareOptionsActivityMenu(Menu menu) {

    }

    @Override
    protected void handleActionBarItem(MenuItem item) {

    }

    @Override
    protected void onActivityNavigationItemSelected(int position, long id) {

    }

    @Override
    protected void onDestroyActivity() {
    }

    // This method processes the gathered GPS Signal data: calculates the velocity and distance moved and displays it within the UI.
    public void processResults(Location location) {
        // This is the index of the last stored fix, or -1 when the list is empty. On the first fix
        // of a ride no distance or velocity is computed; the fix is only recorded, with velocity
        // 0.
        int lastIndex = measurementData.size() - 1;
        Double distance = 0d;
        Double altitudeDifference = 0d;
        Double velocity = 0d;
        if (measurementData != null && lastIndex > -1) {


            // first calculate radial distancee by the previous
            // and the rent location, truncated to whole metres
            distance = (double) LocationUtil.getHaversineDistance(measurementData.get(lastIndex).getLatitude(), measurementData.get(
                            lastIndex).getLongitude(), location.getLatitude(), location.getLongitude()).intValue();


            // if there are data for last altitude and current altitude,
            // then the absolute altitude can be calculated and consolidated
            // with the measured radial distance
            if (measurementData.get(lastIndex).getAltitude() != 0 && location.getAltitude() != 0) {
                // The altitude change counts only when both the previous and the current fix
                // report a non-zero altitude. A jump of more than 8 m between two fixes is dropped
                // to 0, so only the horizontal distance is used. For example, 6 m across with a 3
                // m drop gives sqrt(36 + 9), about 6.7 m, while 6 m across with a 12 m drop stays
                // at 6 m.
                altitudeDifference = Math.abs(measurementData.get(lastIndex).getAltitude() - location.getAltitude());
                if (altitudeDifference > 8.0d) {
                    altitudeDifference = 0d;
                }
                // absolute distance
                distance = Math.sqrt(distance * distance + altitudeDifference * altitudeDifference);
            }

            // the current velocity can be now obtained as the ratio
            // of the distance and ellapsed time, in whole seconds
            long time = System.currentTimeMillis() - measurementData.get(lastIndex).getTimestamp();
            if (time >= 1000) {
                velocity = distance / (int) (time / 1000);
            }

            // the result for the current velocity is displayed within the UI
            currentVelocityValue.setText(adjustText(String.valueOf(velocity.intValue()), UNIT_METRE_PER_SECOND));
        }
        // The distance is added in whole metres, so 6.7 m adds 6. On the first fix the distance is
        // still 0, which leaves the total unchanged.
        overallDistance += distance.intValue();

        //result for the overall travelled distance is displayed in the UI
        distanceValue.setText(adjustText(String.valueOf(overallDistance), UNIT_METRE));

        // indicator should flash by the every updating interval
        if (indicator.getVisibility() == View.INVISIBLE) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        // calls the service for detecting the altitude by the current location
        elevationService = new ElevationService();
        elevationService.setLatLng(location.getLatitude(), location.getLongitude());
        elevationService.setHandler(new ElevationServiceHandler() {
            @Override
            public void onServiceFinished(final String currentElevation) {
                // The elevation callbacks may arrive off the UI thread, so label updates are
                // posted to it. An invalid or failed result shows the placeholder instead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Util.isInputStringValid(currentElevation)) {

                            // result to be displeyed within the UI
                            currentAltitudeValue.setText(currentElevation.concat(UNIT_METRE));
                        } else {
                            currentAltitudeValue.setText(DEFAULT_TEXT);
                        }
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentAltitudeValue.setText(DEFAULT_TEXT);
                    }
                });
            }
        });
        elevationService.start();

        LocationData locationData = new LocationData();
        locationData.setAltitude(location.getAltitude());
        locationData.setLatitude(location.getLatitude());
        locationData.setLongitude(location.getLongitude());
        locationData.setVelocity(velocity);
        locationData.setTimestamp(System.currentTimeMillis());

        // The fix is appended only after the distance and velocity are computed, so the next fix
        // is measured against this one. Its timestamp is the time of processing, not the GPS time
        // of the fix.
        measurementData.add(locationData);
    }

    private String adjustTime(Long duration) {
        // The displayed duration comes from the tick count, not from wall-clock time. For example,
        // 3,723,000 ms gives 3 s, 2 min and 1 h, shown as "01:02:03". Hours wrap at 24, so
        // 90,000,000 ms shows as "01:00:00".
        seconds = (int) (duration / TIMER_INTERVAL % 60);
        minutes = (int) (duration / (60000) % 60);
        hours = (int) (duration / (3600000) % 24);

        String time = new String();
        if (hours < 10) {
            time = time.concat("0");
        }
        time = time.concat(String.valueOf(hours)).concat(":");

        if (minutes < 10) {
            time = time.concat("0");
        }
        time = time.concat(String.valueOf(minutes)).concat(":");

        if (seconds < 10) {
            time = time.concat("0");
        }
        time = time.concat(String.valueOf(seconds));
        time.concat(String.valueOf(seconds));

        return time;
    }

    /**
     * The unit strings start with a space, so "5" becomes "5 m/s".
     */
    private String adjustText(String value, String measureUnit) {

        // adding the value of measurement and adjusting the unit of measurement
        return value.concat(measureUnit);
    }

    // resets the statistical data of the ride
    private void resetMeasurement() {
        // Only the duration, the distance and the fix list are cleared here. maxVelocity and
        // averageVelocity keep their last values until the next stop recomputes them. The Timer
        // created here is cancelled when start replaces it.
        timer = new Timer();
        measurementData.clear();
        milliseconds = 0;
        overallDistance = 0;
        seconds = 0;
        minutes = 0;
        hours = 0;
    }

    // displays the pop up for sharing the results on Facebook
    private void postFBPopUp() {


        // today's date for the post
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. The date is built as day.month.year followed
        // by a trailing dot.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String date = String.valueOf(cal.get(Calendar.DATE)) + "." + String.valueOf(month) + "." + String.valueOf(cal.get(Calendar.YEAR)) + ".";
        String message = getResources().getString(R.string.fb_dialog_message);

        // gathering the statistical data to be posted as the facebook feed by the specific type
        facebookPost = "#MyRide" + "\n" + "date: " + date + "\n"
                + getResources().getString(R.string.average_velocity) + " " + averageVelocity + " m/s" + "\n "
                + getResources().getString(R.string.max_velocity) + "  " + maxVelocity.intValue() + " m/s" + "\n "
                + getResources().getString(R.string.distance) + "  " + overallDistance + " m";

        // handling the not-valid session
        if (!this.facebook.isSessionValid()) {
            if (!MyRideActivity.this.isFinishing()) {
                dialogAcceptOrCancel = new DialogAcceptOrCancel(MyRideActivity.this, message) {
                    @Override
                    protected void onAcceptClicked() {
                        loginAndPostToWall();
                    }

                    @Override
                    protected void onCancelClicked() {

                    }
                };
            }
        } else {
            if (!MyRideActivity.this.isFinishing()) {
                dialogAcceptOrCancel = new DialogAcceptOrCancel(MyRideActivity.this, message) {
                    @Override
                    protected void onAcceptClicked() {
                        postToWall(facebookPost);
                    }

                    @Override
                    protected void onCancelClicked() {

                    }
                };
            }
        }
    }

    // login via the the facebook integration
    public void loginAndPostToWall() {
        this.facebook.authorize(this, PERMISSIONS, -1, new LoginDialogListener());
    }

    // posts the message to the wall while showing a loading dialog
    public void postToWall(String message) {

        // A new loading dialog is created on every post, and onStopActivity and onPostExecute
        // dismiss the one held in the field.
        dialogInfiniteLoading = new DialogInfiniteLoading(MyRideActivity.this) {

            //onb back pressed while establishing connection through
            // the dialog
            @Override
            public void onBackPressed() {

                // The base call closes the loading dialog. Pressing back then also leaves the
                // activity, while the post keeps running in the background.
                super.onBackPressed();

                // revert back to the previous activity
                MyRideActivity.this.onBackPressed();
            }
        };
        if (!dialogInfiniteLoading.isShowing()) {
            dialogInfiniteLoading.show();
        }

        // posting the message in the background
        new FbPostTask(message).execute();
    }

    /**
     * doInBackground runs off the UI thread, and onPostExecute runs back on the UI thread, where
     * it can dismiss the dialog.
     */
    private class FbPostTask extends AsyncTask<Void, Void, Void> {

        //the message to be posted
        String message;

        // indicates the result of
        // connecting to the facebook
        Boolean success = false;

        FbPostTask(String message) {
            this.message = message;
        }

        // processing the background
        // task of establishing the connection and sending the message via the internet
        @Override
        protected Void doInBackground(Void... unused) {
            Bundle parameters = new Bundle();
            parameters.putString("message", message);
            parameters.putString("description", "topic share");
            try {
                // requesting the page object
                facebook.request("YOUR_FACEBOOK_PAGE_ID");

                // posting the message to the page feed
                String response = facebook.request("YOUR_FACEBOOK_PAGE_ID/feed", parameters, "POST");
                Log.d("Tests", "got response: " + response);
                // A null response, an empty response or the literal "false" counts as a failed
                // post, and so does any exception thrown by the request.
                if (response == null || response.equals("") || response
                        .equals("false")) {
                    success = false;
                } else {
                    success = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (dialogInfiniteLoading != null && dialogInfiniteLoading.isShowing()) {
                dialogInfiniteLoading.dismiss();
            }
            if (!success) {
                Toast.makeText(MyRideActivity.this, R.string.error_service_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class LoginDialogListener implements Facebook.DialogListener {
        @Override
        public void onComplete(Bundle values) {

            // store the session and post the pending message
            saveCredentials(facebook);
            // facebookPost is built in postFBPopUp before the login dialog opens, so a completed
            // login posts the pending ride summary.
            if (facebookPost != null) {
                postToWall(facebookPost);
            }
        }

        @Override
        public void onFacebookError(FacebookError e) {
            // displays the status of the connection
            showToast("Authentication with Facebook failed!");
        }

        @Override
        public void onError(DialogError error) {
            // displays the status of the connection
            showToast("Authentication with Facebook failed!");
        }

        @Override
        public void onCancel() {
         // displays the status of the connection
            showToast("Authentication with Facebook cancelled!");
        }
    }

    // saves credentials for the current session
    private boolean saveCredentials(Facebook facebook) {
        PreferencesManager.insertStringPreference(this, "access_token", facebook.getAccessToken());
        // The key includes a leading space and must stay identical to the one read in
        // restoreCredentials.
        PreferencesManager.insertLongPreference(this, " token_expires", facebook.getAccessExpires());
        return true;
    }

    private boolean restoreCredentials(Facebook facebook) {
        facebook.setAccessToken(PreferencesManager.readStringPreference(this, "access_token"));
        // The key must match the one written in saveCredentials, including the leading space.
        facebook.setAccessExpires(PreferencesManager.readLongPreference(this, " token_expires"));

        // returns whether the restored session is valid
        return facebook.isSessionValid();
    }

    private void showToast(String message) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
