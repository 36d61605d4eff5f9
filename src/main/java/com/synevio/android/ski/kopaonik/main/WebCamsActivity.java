/*
 * Shows the list of webcams for the resort chosen in preferences and opens a selected camera in
 * WebCamVideoActivity. setContentViewActivity inflates the list layout and then starts GetCams.
 * That task checks the network and shows a loading dialog, downloads the camera XML as a string on
 * a worker thread, then builds a WebCamsAdapter on the UI thread. The adapter reads the resort and
 * language preferences and parses the XML into WebCamBean items. If the download fails, or the
 * resort or parse yields no list, the user gets an error dialog instead.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.WebCamBean;
import com.synevio.android.ski.kopaonik.ui.util.DialogConfirmation;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.ui.util.DialogUtil;
import com.synevio.android.ski.kopaonik.ui.util.ListUtil;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;
import com.synevio.android.ski.kopaonik.ws.util.XMLParser;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class WebCamsActivity extends WithNavigationDrawer {
	
	/**
	 * Fields set in onPreExecute are read again in onPostExecute; both run on the UI thread, so
	 * they need no synchronization.
	 */
	private class GetCams extends AsyncTask<Void, Void, String> {
		
		private DialogInfiniteLoading infiniteLoadingDialog;
		
		private ListView listView;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list and loading dialog are set up only when a network is available; otherwise
			// only the toast is shown and the task is cancelled, so onPostExecute never runs.
			if (NetworkService.isInternetNetworkEnabled(getApplicationContext())) {
				// inflate list view
				listView = (ListView) inflatedContentView.findViewById(R.id.listView);
				ListUtil.prepareList(listView);
				// show infinite loading dialog
				infiniteLoadingDialog = new DialogInfiniteLoading(WebCamsActivity.this) {
					// Back pressed while loading goes to the activity's own back handling, so the
					// user can leave before the download ends.
					@Override
					public void onBackPressed() {
						WebCamsActivity.this.onBackPressed();
					}
				};
				infiniteLoadingDialog.show();
			} else {
				Toast.makeText(
						SkiSerbiaWinter.getAppContext(),
						getResources().getString(R.string.error_no_internet),
						Toast.LENGTH_SHORT).show();
				cancel(true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet("http://www.ski-portal.example/xml/kamere.xml");
			try {
				HttpResponse response = httpClient.execute(httpGet);
				// The body is read as UTF-8 whatever the HTTP status, so an error page is also
				// passed on to the parser.
				return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} catch (ClientProtocolException cpe) {
				cpe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			// Null tells onPostExecute that the download failed, which leads to the error dialog.
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

			// The list is populated only when the download returned a body that parses.
			final WebCamsAdapter webCamsAdapter = response == null ? null : new WebCamsAdapter(
					WebCamsActivity.this, response);
			// webCameras stays null when the stored resort matches no known constant (the
			// constructor returns early) or when the parser returns null.
			if (webCamsAdapter != null && webCamsAdapter.webCameras != null) {
				listView.setAdapter(webCamsAdapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(WebCamsActivity.this,
								WebCamVideoActivity.class);
						// position indexes webCameras directly because the adapter shows the items
						// in list order.
						intent.putExtra("camera_title",
								webCamsAdapter.webCameras.get(position)
										.getTitle());
						intent.putExtra("camera_image_url",
								webCamsAdapter.webCameras.get(position)
										.getJpegLink());
						startActivity(intent);
					}
				});

				// dismiss infinite loading dialog
				if (infiniteLoadingDialog.isShowing()) {
					infiniteLoadingDialog.dismiss();
				}
			} else {
				DialogUtil.finishDialog(infiniteLoadingDialog);
				// Confirming the service error closes this screen.
				if (!isFinishing()) {
					new DialogConfirmation(WebCamsActivity.this, getResources().getString(R.string.error_service_fail)) {
						@Override
						protected void onConfirmClicked() {
							WebCamsActivity.this.finish();
						}
					};
				}
			}
		}

	}

	/**
	 * Holds the parsed cameras for the list; getCount and getItem assume webCameras is non-null,
	 * which onPostExecute checks before attaching the adapter.
	 */
	private class WebCamsAdapter extends BaseAdapter {
		
		private LayoutInflater layoutInflater;
		
		protected ArrayList<WebCamBean> webCameras;
		
		public WebCamsAdapter(Context context, String rawData) {
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			String resort = null;
			// The saved resort id selects the name passed to the parser, e.g. RESORT_TORNIK gives
			// "Tornik"; any other id returns early and leaves webCameras null.
			int selectedResort = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort");
			switch (selectedResort) {
			case Constants.RESORT_KOPAONIK:
				resort = "Kopaonik";
				break;
			case Constants.RESORT_TORNIK:
				resort = "Tornik";
				break;
			case Constants.RESORT_STARA_PLANINA:
				resort = "Stara planina";
				break;
			default:
				return;
			}
			String language = PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(), "language_current");
			// An empty language or "rs" (in any case) selects the "naziv" field and any other
			// language selects "name"; e.g. "en" gives "name".
			if (language.length() < 1 || language.equalsIgnoreCase("rs")) {
				language = "naziv";
			} else {
				language = "name";
			}
			// The parser receives the full XML plus the resort and field name that select which
			// cameras and which title text are kept.
			webCameras = XMLParser.parseWebCamsResponse(rawData, resort,language);
		}
		
		private class ChildHolder {

			TextView mWebCamTitle;

		}

		@Override
		public int getCount() {
			return webCameras.size();
		}

		@Override
		public Object getItem(int position) {
			return webCameras.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildHolder viewHolder = null;
			// Rows are reused: a new row is inflated and its TextView cached in the tag only once,
			// and recycled rows reuse the cached holder.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.list_item_web_cam, null);
				viewHolder = new ChildHolder();

				viewHolder.mWebCamTitle = (TextView) convertView
						.findViewById(R.id.webCamTitle);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ChildHolder) convertView.getTag();
			}

			final WebCamBean webCam = (WebCamBean) getItem(position);

			viewHolder.mWebCamTitle.setText(webCam.getTitle());

			return convertView;
		}

	}

	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onStartActivity() {
	}

	@Override
	protected void onResumeActivity() {
	}

	@Override
	protected void onPauseActivity() {
	}

	@Override
	protected void onStopActivity() {
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
	}

	@Override
	protected void onDestroyActivity() {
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
	protected void onActivityNavigationItemSelected(int itemPosition,
			long itemId) {
	}

	@Override
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.title_activity_web_cams);
		inflateContentView(R.layout.only_listview);
		// Must come after inflateContentView, because onPreExecute looks up the list inside
		// inflatedContentView.
		new GetCams().execute();
	}

}
