/*
 * Shows a webcam by fetching one JPEG URL from the launching intent every 3.5 seconds through the
 * shared Volley queue and drawing each frame. A loading dialog stays up until the first frame
 * arrives. An error before then leads to a confirmation dialog that closes the activity, while
 * later errors leave the last frame in place. Each frame toggles the live icon, so it blinks while
 * frames keep coming. onStop cancels the timer and every queued request. Without a network, the
 * activity shows a toast and finishes.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.ui.util.DialogConfirmation;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.util.NetworkService;
import com.synevio.android.ski.kopaonik.util.RequestManager;

import java.util.Timer;
import java.util.TimerTask;

public class WebCamVideoActivity extends SherlockActivity {

	private ImageView streamImg, liveWebCamIcon;
	private TextView cameraTitle;
	private ImageRequest imageRequest;
	private Timer timer;
	/**
	 * Milliseconds between fetches, used as the timer's fixed rate.
	 */
	private final int REFRESH_PERIOD = 3500;
	private DialogInfiniteLoading infiniteLoadingDialog;
	private DialogConfirmation dialogConfirmation;
	private String webCamJpegLink, webCamTitle;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webcam);

		// get video link from intent
		Intent intent = getIntent();
		// The intent must carry extras holding "camera_title", and when online also
		// "camera_image_url".
		Bundle extras = intent.getExtras();

		// set title
		webCamTitle = extras.getString("camera_title");

		// accesses actionbar
		actionBar = getSupportActionBar();

		// sets title, icon, and nav back
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_blue));
		actionBar.setIcon(R.drawable.skijalista_logo);
		actionBar.setTitle(webCamTitle);

		if (NetworkService.isInternetNetworkEnabled(SkiSerbiaWinter.getAppContext())) {

			webCamJpegLink = extras.getString("camera_image_url");

			streamImg = (ImageView) findViewById(R.id.webCamToImg);
			liveWebCamIcon = (ImageView) findViewById(R.id.liveWebCamIcon);
			cameraTitle = (TextView) findViewById(R.id.webCamTitle);

			// Back on the loading dialog is passed on to the activity, so it leaves the screen
			// instead of only closing the dialog.
			infiniteLoadingDialog = new DialogInfiniteLoading(WebCamVideoActivity.this) {

				@Override
				public void onBackPressed() {

					WebCamVideoActivity.this.onBackPressed();
				}
			};
			infiniteLoadingDialog.show();

			// This single request object is re-added on every tick. Zero width and height ask
			// Volley for no scaling.
			imageRequest = new ImageRequest(webCamJpegLink,
					new Response.Listener<Bitmap>() {

						@Override
						public void onResponse(Bitmap response) {

							if (infiniteLoadingDialog.isShowing()) {

								infiniteLoadingDialog.dismiss();
							}

							streamImg.setImageBitmap(response);
							cameraTitle.setText(webCamTitle);

							// Flips on every frame: the first frame makes the icon visible, the
							// second hides it, and so on.
							if (liveWebCamIcon.getVisibility() == View.GONE) {

								liveWebCamIcon.setVisibility(View.VISIBLE);

							} else {

								liveWebCamIcon.setVisibility(View.GONE);
							}
						}
					}, 0, 0, null, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							// A failure before the first frame ends the loading with the service
							// error; a later one keeps the last frame shown.
							if (infiniteLoadingDialog.isShowing() && !isFinishing()) {

								infiniteLoadingDialog.dismiss();
								dialogConfirmation = new DialogConfirmation(WebCamVideoActivity.this,
										getResources().getString(R.string.error_service_fail)) {

									@Override
									protected void onConfirmClicked() {

										WebCamVideoActivity.this.finish();
									}
								};
							}
						}
					});

			timer = new Timer();
			// Zero delay fetches at once. run() executes on the timer's own thread and only queues
			// the request.
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					RequestManager.getRequestQueue().add(imageRequest);
				}
			}, 0, REFRESH_PERIOD);

		} else {

			Toast.makeText(this,
					getResources().getString(R.string.error_no_internet),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The loading dialog is closed when the screen loses focus.
		if (infiniteLoadingDialog.isShowing()) {

			infiniteLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (dialogConfirmation != null) {

			if (dialogConfirmation.isShowing()) {

				dialogConfirmation.dismiss();
			}
		}

		if (timer != null) {

			timer.cancel();
		}

		if (RequestManager.getRequestQueue() != null) {

			// The filter accepts every request, so everything in the shared queue is cancelled,
			// not only this screen's frames.
			RequestManager.getRequestQueue().cancelAll(
					new RequestQueue.RequestFilter() {

						@Override
						public boolean apply(Request<?> request) {

							return Boolean.TRUE;
						}
					});
		}
	}
}
